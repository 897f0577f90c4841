package com.sollevia.questionbank.bean;

/**
 * One activated subject of /user/active. create_time is a PHP timestamp in seconds.
 */
public class MActive {

    private String goods_name;
    private int num;
    private String create_time;
    private int gid;

    public String getGoods_name() {
        return goods_name;
    }

    public int getNum() {
        return num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getGid() {
        return gid;
    }
}
