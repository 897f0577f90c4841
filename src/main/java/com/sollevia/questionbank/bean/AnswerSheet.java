/*
 * Mutable holder for one question's entry on an answer sheet: key, id, type string, course id,
 * position, answered and correct flags, the answer text, type and Test ints, and five status ints
 * named for the letters A to E. An instance is built either through the full constructor or empty
 * and then filled by setters. No method derives one field from another.
 */
package com.sollevia.questionbank.bean;

public class AnswerSheet {

    private String qkey;
    private int qid;    // 题目id
    private String qtype;
    private long courseId;
    private int position;
    private boolean isRight;
    private boolean isAnswer;
    private String answer;  // 答案
    private int type;
    private int Test;
    private int AStatus;
    private int BStatus;
    private int CStatus;
    private int DStatus;
    private int EStatus;

    /**
     * The argument order differs from the field order, with Test last after EStatus. For example,
     * new AnswerSheet(k, 5, t, 2L, 0, false, true, "B", 1, 0, 0, 0, 0, 0, 3) stores type as 1 and
     * Test as 3.
     */
    public AnswerSheet(String qkey, int qid, String qtype, long courseId, int position, boolean isRight, boolean isAnswer, String answer, int type, int AStatus, int BStatus, int CStatus, int DStatus, int EStatus, int Test) {
        this.qkey = qkey;
        this.qid = qid;
        this.qtype = qtype;
        this.courseId = courseId;
        this.position = position;
        this.isRight = isRight;
        this.isAnswer = isAnswer;
        this.answer = answer;
        this.type = type;
        this.AStatus = AStatus;
        this.BStatus = BStatus;
        this.CStatus = CStatus;
        this.DStatus = DStatus;
        this.EStatus = EStatus;
        this.Test = Test;
    }

    /**
     * Leaves the strings null, the ints 0 and both flags false until setters run.
     */
    public AnswerSheet() {
    }

    public String getQkey() {
        return qkey;
    }

    public void setQkey(String qkey) {
        this.qkey = qkey;
    }

    public int getQid() {
        return qid;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public String getQtype() {
        return qtype;
    }

    public void setQtype(String qtype) {
        this.qtype = qtype;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * getIsRight/setIsRight and isRight/setRight read and write the same field, so the two pairs
     * can be used interchangeably.
     */
    public boolean getIsRight() {
        return isRight;
    }

    public void setIsRight(boolean right) {
        isRight = right;
    }

    /**
     * getIsAnswer/setIsAnswer and isAnswer/setAnswer(boolean) also share one field.
     */
    public boolean getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(boolean answer) {
        isAnswer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * Stores the answer text, while the boolean overload further down sets the isAnswer flag
     * instead. So setAnswer("A") and setAnswer(true) change different fields, chosen by the
     * argument's static type.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getType() {
        return type;
    }

    public void setTest(int Test) {
        this.Test = Test;
    }

    public int getTest() {
        return Test;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setAnswer(boolean answer) {
        isAnswer = answer;
    }

    /**
     * Each status getter and setter for A to E passes an int straight through, with no range
     * check.
     */
    public int getAStatus() {
        return AStatus;
    }

    public void setAStatus(int AStatus) {
        this.AStatus = AStatus;
    }

    public int getBStatus() {
        return BStatus;
    }

    public void setBStatus(int BStatus) {
        this.BStatus = BStatus;
    }

    public int getCStatus() {
        return CStatus;
    }

    public void setCStatus(int CStatus) {
        this.CStatus = CStatus;
    }

    public int getDStatus() {
        return DStatus;
    }

    public void setDStatus(int DStatus) {
        this.DStatus = DStatus;
    }

    public int getEStatus() {
        return EStatus;
    }

    public void setEStatus(int EStatus) {
        this.EStatus = EStatus;
    }

    @Override
    public String toString() {
        return "AnswerSheet{" +
                "qkey='" + qkey + '\'' +
                ", qid=" + qid +
                ", qtype='" + qtype + '\'' +
                ", courseId=" + courseId +
                ", position=" + position +
                ", isRight=" + isRight +
                ", isAnswer=" + isAnswer +
                ", answer='" + answer + '\'' +
                ", type=" + type +
                ", AStatus=" + AStatus +
                ", BStatus=" + BStatus +
                ", CStatus=" + CStatus +
                ", DStatus=" + DStatus +
                ", EStatus=" + EStatus +
                '}';
    }
}
