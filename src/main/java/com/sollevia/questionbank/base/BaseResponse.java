package com.sollevia.questionbank.base;

/**
 * Reply envelope {code, msg, data}; code 1 is success, -1 an expired login.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
