package com.sollevia.questionbank.bean;

/**
 * The user's note on one question.
 */
public class Note {

    private int nid;
    private String content;

    public int getNid() {
        return nid;
    }

    public String getContent() {
        return content;
    }
}
