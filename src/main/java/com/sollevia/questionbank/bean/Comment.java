package com.sollevia.questionbank.bean;

/**
 * A comment on a question. header_img is a relative path; create_time is display text.
 */
public class Comment {

    private String nike_name;
    private String content;
    private String header_img;
    private String create_time;
    private int status;

    public String getNike_name() {
        return nike_name;
    }

    public String getContent() {
        return content;
    }

    public String getHeader_img() {
        return header_img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getStatus() {
        return status;
    }
}
