package com.sollevia.questionbank.bean;

/**
 * Whole reply of /pays/index with type alipay, not wrapped in BaseResponse; data is the order
 * string handed to PayTask.payV2. Success is code 1.
 */
public class AlipayResult {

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
