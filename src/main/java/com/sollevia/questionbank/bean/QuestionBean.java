/*
 * Wraps a Question list; getQuestion returns a fresh empty list, not stored back, when none is
 * set.
 */
package com.sollevia.questionbank.bean;

import java.util.ArrayList;
import java.util.List;

public class QuestionBean {

    private List<Question> question;

    public List<Question> getQuestion() {
        return question == null ? new ArrayList<>() : question;
    }

    public void setQuestion(List<Question> question) {
        this.question = question;
    }

}
