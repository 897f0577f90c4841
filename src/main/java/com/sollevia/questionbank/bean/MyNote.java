/*
 * Serializable, read-only holder of a noted question, filled by deserialization because it has no
 * setters or constructor. Besides the question text, options A to E, their image lists, answer,
 * _title and analysis, it carries nid and the note text in content next to qid.
 */
package com.sollevia.questionbank.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A noted question of /record/noteList: the question fields of Question plus the note text
 * (content) and the note id (nid). The getters return the lists as stored, null included.
 */
public class MyNote implements Serializable {

    private int qid;
    /**
     * nid and qid are separate ids, one for the note and one for the question; each stays 0 when
     * its key is absent from the reply.
     */
    private int nid;
    private String content;
    private String type;
    private String title;
    private String A;
    private String B;
    private String C;
    private String D;
    private String E;
    private ArrayList<String> title_img;
    private ArrayList<String> all_img;
    private ArrayList<String> A_img;
    private ArrayList<String> B_img;
    private ArrayList<String> C_img;
    private ArrayList<String> D_img;
    private ArrayList<String> E_img;
    private List<String> answer;
    private List<String> _title;
    private List<String> analysis;
    private ArrayList<String> analysis_img;

    public int getQid() {
        return qid;
    }

    public int getNid() {
        return nid;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getA() {
        return A;
    }

    public String getB() {
        return B;
    }

    public String getC() {
        return C;
    }

    public String getD() {
        return D;
    }

    public String getE() {
        return E;
    }

    public ArrayList<String> getTitle_img() {
        return title_img;
    }

    public ArrayList<String> getAll_img() {
        return all_img;
    }

    public ArrayList<String> getA_img() {
        return A_img;
    }

    public ArrayList<String> getB_img() {
        return B_img;
    }

    public ArrayList<String> getC_img() {
        return C_img;
    }

    public ArrayList<String> getD_img() {
        return D_img;
    }

    public ArrayList<String> getE_img() {
        return E_img;
    }

    public List<String> getAnswer() {
        return answer;
    }

    public List<String> get_title() {
        return _title;
    }

    public List<String> getAnalysis() {
        return analysis;
    }

    public ArrayList<String> getAnalysis_img() {
        return analysis_img;
    }

    @Override
    public String toString() {
        // Covers only qid, nid, type, title, content and answer, leaving out options and images; a
        // missing string prints as null inside the quotes, for example MyNote{qid=12, nid=3,
        // type='one', title='T', content='null', answer=null}.
        return "MyNote{" +
                "qid=" + qid +
                ", nid=" + nid +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", answer=" + answer +
                '}';
    }

}
