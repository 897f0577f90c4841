/*
 * Pairs a PastExamPapers object with a MockExam object; both getters return null until the fields
 * are set.
 */
package com.sollevia.questionbank.bean;

public class OverYear {

    private PastExamPapers linian;// 历年真题考试试卷
    private MockExam moni;

    public PastExamPapers getLinian() {
        return linian;
    }

    public void setLinian(PastExamPapers linian) {
        this.linian = linian;
    }

    public MockExam getMoni() {
        return moni;
    }

    public void setMoni(MockExam moni) {
        this.moni = moni;
    }
}
