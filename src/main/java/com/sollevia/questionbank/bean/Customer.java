package com.sollevia.questionbank.bean;

/**
 * Contact data of /index/custom: phone, two QQ numbers, WeChat id, site and the share URL
 * (android).
 */
public class Customer {

    private String tel;
    private String pre;
    private String after;
    private String wexin;
    private String url;
    private String android;

    public String getTel() {
        return tel;
    }

    public String getPre() {
        return pre;
    }

    public String getAfter() {
        return after;
    }

    public String getWexin() {
        return wexin;
    }

    public String getUrl() {
        return url;
    }

    public String getAndroid() {
        return android;
    }
}
