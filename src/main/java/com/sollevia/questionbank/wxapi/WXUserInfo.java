package com.sollevia.questionbank.wxapi;

import java.io.Serializable;

/**
 * WeChat /sns/userinfo reply (fastjson bean); travels in the login broadcast.
 */
public class WXUserInfo implements Serializable {

    private String openid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
