/*
 * Read-only holder for one search result. It has six private fields, getters only, and no setters
 * or constructor with arguments, so the values can only arrive by reflection, as a JSON mapper
 * does.
 */
package com.sollevia.questionbank.bean;

/**
 * One question found by /api/subjectSearch: id is its course's, qid its own.
 */
public class SearchNewBean {

    private long id;
    private String title;
    private String answer;
    /**
     * Unlike the id fields, type is kept as a String.
     */
    private String type;
    private long qid;
    private String course_name;

    public long getId() {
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

    public long getQid() {
        return qid;
    }

    public String getCourse_name() {
        return course_name;
    }
}
