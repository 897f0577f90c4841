/*
 * Gson-mapped result that holds a QuestionBank list and a Course list. Both getters return a fresh
 * empty list when the field is null, and that list is not stored back.
 */
package com.sollevia.questionbank.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CheckUpdate {

    private List<QuestionBank> question;
    /**
     * "class" is a Java keyword, so the JSON key is mapped onto classX.
     */
    @SerializedName("class")
    private List<Course> classX;

    public List<QuestionBank> getQuestion() {
        return question == null ? new ArrayList<>() : question;
    }

    public void setQuestion(List<QuestionBank> question) {
        this.question = question;
    }

    public List<Course> getClassX() {
        return classX == null ? new ArrayList<>() : classX;
    }

    public void setClassX(List<Course> classX) {
        this.classX = classX;
    }
}
