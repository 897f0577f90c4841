package com.sollevia.questionbank.bean;

import java.util.List;

/**
 * Whole reply of /api/cate, not wrapped in BaseResponse. Success is code 1.
 */
public class Classify {

    private int code;
    private String msg;
    private List<ClassifyLeft> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ClassifyLeft> getData() {
        return data;
    }
}
