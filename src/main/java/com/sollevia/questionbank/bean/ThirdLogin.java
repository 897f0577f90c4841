/*
 * Read-only holder of phone, token and cate; with getters only, its fields are filled by
 * reflection.
 */
package com.sollevia.questionbank.bean;

public class ThirdLogin {

    private String phone;
    private String token;
    private String cate;

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getCate() {
        return cate;
    }
}
