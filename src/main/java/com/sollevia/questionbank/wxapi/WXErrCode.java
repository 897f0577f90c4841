package com.sollevia.questionbank.wxapi;

/**
 * Error part of a WeChat OAuth reply; errcode is 0 when absent (success).
 */
public class WXErrCode {

    private int errcode;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }
}
