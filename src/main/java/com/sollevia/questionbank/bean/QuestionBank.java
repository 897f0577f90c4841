/*
 * Plain holder for one question bank. The full constructor and the setters write the five fields,
 * and the getters read them back. No value is checked, so null names and negative counts are
 * stored as given.
 */
package com.sollevia.questionbank.bean;

/**
 * A question bank of the subject, from /record/questionBank and /api/cateUpdate, stored by the
 * root QuestionBankDao.
 */
public class QuestionBank {

    private long gid;
    private String goods_name;
    private int num;
    private int type;
    private String from;

    public QuestionBank(long gid, String goods_name, int num, int type, String from) {
        this.gid = gid;
        this.goods_name = goods_name;
        this.num = num;
        this.type = type;
        this.from = from;
    }

    /**
     * The empty constructor leaves gid, num and type at zero and goods_name and from at null until
     * the setters fill them.
     */
    public QuestionBank() {
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
