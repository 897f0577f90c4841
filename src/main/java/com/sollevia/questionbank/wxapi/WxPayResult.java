/*
 * Carries the five signed order values from the server. It has getters only, so its fields are set
 * from outside by field-level binding, and the timestamp is held as a number rather than as text.
 */
package com.sollevia.questionbank.wxapi;

/**
 * The server's WeChat pay order: the fields a PayReq needs.
 */
public class WxPayResult {

    private String partnerid;
    private String prepayid;
    private String noncestr;
    private long timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
