/*
 * Holds a question id, its position and an answered flag as private fields.
 */
package com.sollevia.questionbank.bean;

public class TopicsRecord {

    private int id;//题目ID
    private int position;//题干编号
    private boolean isAnswer;//问题是否答题

}
