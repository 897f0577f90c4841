package com.sollevia.questionbank.bean;

/**
 * A course studied lately. The key is good_name, not goods_name; sign is the index to resume at.
 */
public class Recently {

    private long gid;
    private String good_name;
    private int num;
    private int sign;

    public long getGid() {
        return gid;
    }

    public String getGood_name() {
        return good_name;
    }

    public int getNum() {
        return num;
    }

    public int getSign() {
        return sign;
    }
}
