/*
 * Read-only pair of a code and its goods name, filled by deserialization since it has no setters.
 */
package com.sollevia.questionbank.bean;

/**
 * One activation code of /user/codeList.
 */
public class ActiveCode {

    private String code;
    private String goods_name;

    public String getCode() {
        return code;
    }

    public String getGoods_name() {
        return goods_name;
    }
}
