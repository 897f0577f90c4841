package com.sollevia.questionbank.bean;

/**
 * cate is null or "0" while no subject has been chosen.
 */
public class Login {

    private String token;
    private String cate;

    public String getToken() {
        return token;
    }

    public String getCate() {
        return cate;
    }
}
