package com.sollevia.questionbank.bean;

/**
 * Whole reply of /upload/index, not wrapped in BaseResponse; data is the stored path of the file.
 */
public class Upload {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
