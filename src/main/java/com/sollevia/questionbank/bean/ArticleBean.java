package com.sollevia.questionbank.bean;

/**
 * An article row: title, content, time text and a flag.
 */
public class ArticleBean {

    private String title;
    private String content;
    private String time;
    private boolean flag;

    public ArticleBean(String title, String content, String time, boolean flag) {
        this.title = title;
        this.content = content;
        this.time = time;
        this.flag = flag;
    }
}
