/*
 * Read-only holder of one tips string, filled by reflection.
 */
package com.sollevia.questionbank.bean;

public class TipsBean {

    private String tips;

    public String getTips() {
        return tips;
    }
}
