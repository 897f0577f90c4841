package com.sollevia.questionbank.bean;

import java.util.List;

/**
 * gid is the pid of every ClassifyRight in detail.
 */
public class ClassifyMiddle {

    private int gid;
    private String goods_name;
    private List<ClassifyRight> detail;

    public int getGid() {
        return gid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public List<ClassifyRight> getDetail() {
        return detail;
    }
}
