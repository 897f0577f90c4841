/*
 * Gson-mapped progress summary made of integer counts and percentage strings such as "19.05%" kept
 * as text. The string getters turn null into an empty string.
 */
package com.sollevia.questionbank.bean;

import com.google.gson.annotations.SerializedName;

public class Schedule {

    /**
     * goods_name : ,,,
     * all : 8
     * wrong : 9
     * done : 10
     * do : 11
     * right : 12
     * all_pre : 19.05%
     */
    private String goods_name;
    /**
     * Counts that are missing from the JSON keep their default of 0.
     */
    private int all;
    private int wrong;
    private int done;
    /**
     * "do" is a Java keyword, so the JSON key is mapped onto doX.
     */
    @SerializedName("do")
    private int doX;
    private int right;
    /**
     * Kept as a String that includes the percent sign, so callers can show it without formatting;
     * a missing key gives "" from the getter.
     */
    private String all_pre;
    private String right_pre;

    public String getGoods_name() {
        return goods_name == null ? "" : goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getWrong() {
        return wrong;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }

    public int getDone() {
        return done;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public int getDoX() {
        return doX;
    }

    public void setDoX(int doX) {
        this.doX = doX;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public String getAll_pre() {
        return all_pre == null ? "" : all_pre;
    }

    public void setAll_pre(String all_pre) {
        this.all_pre = all_pre;
    }

    public String getRight_pre() {
        return right_pre == null ? "" : right_pre;
    }

    public void setRight_pre(String right_pre) {
        this.right_pre = right_pre;
    }
}
