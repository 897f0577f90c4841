package com.sollevia.questionbank.base;

import java.util.List;

/**
 * Reply envelope whose data is a list: {code, msg, data:[...]}.
 */
public class BaseListResponse<T> {

    private int code;
    private String msg;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
