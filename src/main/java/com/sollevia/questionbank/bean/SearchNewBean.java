package com.sollevia.questionbank.bean;

/**
 * One question found by /api/subjectSearch.
 */
public class SearchNewBean {

    private String id;
    private String title;
    private String answer;
    private String type;
    private String qid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAnswer() {
        return answer;
    }

    public String getType() {
        return type;
    }

    public String getQid() {
        return qid;
    }
}
