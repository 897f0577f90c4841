/*
 * Holds one question key; getQkey returns an empty string instead of null.
 */
package com.sollevia.questionbank.bean;

public class WrongQuestion {

    private String qkey;

    public String getQkey() {
        return qkey == null ? "" : qkey;
    }

    public void setQkey(String qkey) {
        this.qkey = qkey;
    }
}
