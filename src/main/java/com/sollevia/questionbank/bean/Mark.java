package com.sollevia.questionbank.bean;

/**
 * Score of a submitted paper: all answered, done unanswered, success right, error wrong;
 * correctRate is display text such as "25%".
 */
public class Mark {

    private double mark;
    private int all;
    private int done;
    private int success;
    private int error;
    private String correctRate;

    public double getMark() {
        return mark;
    }

    public int getAll() {
        return all;
    }

    public int getDone() {
        return done;
    }

    public int getSuccess() {
        return success;
    }

    public int getError() {
        return error;
    }

    public String getCorrectRate() {
        return correctRate;
    }
}
