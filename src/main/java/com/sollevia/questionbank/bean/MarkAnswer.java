/*
 * Mutable answer holder that the client fills through its setters before submission; a field that
 * is never set stays 0 or null.
 */
package com.sollevia.questionbank.bean;

/**
 * One submitted answer, sent as {"qid":12,"type":"one","select":"A,C"}.
 */
public class MarkAnswer {

    private int qid;
    private String type;
    private String select;

    public int getQid() {
        return qid;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }
}
