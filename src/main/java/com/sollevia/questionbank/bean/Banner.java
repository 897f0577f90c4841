package com.sollevia.questionbank.bean;

/**
 * img is a path relative to the banner host.
 */
public class Banner {

    private String img;

    public String getImg() {
        return img;
    }
}
