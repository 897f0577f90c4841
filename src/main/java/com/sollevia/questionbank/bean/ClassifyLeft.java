/*
 * Top level of the category tree: a name plus its ClassifyMiddle children, each of which holds its
 * own ClassifyRight list.
 */
package com.sollevia.questionbank.bean;

import java.util.List;

public class ClassifyLeft {

    private String goods_name;
    private List<ClassifyMiddle> detail;

    public String getGoods_name() {
        return goods_name;
    }

    public List<ClassifyMiddle> getDetail() {
        return detail;
    }
}
