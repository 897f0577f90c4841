/*
 * Holds the shared keyword filter singleton and forwards each call to it, filling in fixed mode
 * and marker arguments for the caller.
 */
package com.sollevia.questionbank.utils;

/**
 * jk模型接口，可根据各家jk模型规则修改
 */
public class BB_AbWordFilter {
    public BB_KeyWordFilter kwf;

    public BB_AbWordFilter() {
        kwf = BB_KeyWordFilter.getInstance();
    }

    public String filter_jk_info(String content) {
        return kwf.filter_jk(content, "0", "0", "<font color=#00ff00>", "</font>");
    }

    public String filter_jk_info2(String content) {
        return kwf.filter_jk(content, "1", "0", "<mgc>", "<mgc>");
    }

    public String filter_jk(String content, String type, String filter_start, String filter_end) {
        return kwf.filter_jk(content, type, "0", filter_start, filter_end);
    }

    public String filter_search(String content) {
        //替换敏感词汇
        return kwf.filter_search(content);
    }

    /**
     * Rebuilds the shared filter's word table from the word-list file, as BB_KeyWordFilter.reload
     * does.
     */
    public boolean reload() {
        return kwf.reload();
    }


}
