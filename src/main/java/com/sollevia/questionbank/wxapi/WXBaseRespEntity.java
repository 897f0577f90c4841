package com.sollevia.questionbank.wxapi;

/**
 * The authorisation code of a SendAuth.Resp, read through fastjson.
 */
public class WXBaseRespEntity {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
