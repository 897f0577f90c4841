/*
 * Parcelable question record with a full constructor, an empty one, and a getter and setter for
 * each of its 34 fields. Strings come back as stored. The nine image-list getters replace null
 * with a fresh empty list, but the analysis, answer and _title getters do not. writeToParcel and
 * the Parcel constructor must list the fields in the same order with matching types, or every
 * later field is misread.
 */
package com.sollevia.questionbank.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One question, as the server sends it (Gson maps the JSON keys onto the field names) and as the
 * root QuestionDao stores it. courseId, from and mType are set locally when a chapter is
 * downloaded. The image-list getters give an empty list, never null.
 */
public class Question implements Parcelable {

    private String key;
    private int qid;
    /**
     * Image lists can be null both when a reply lacks the key and after parceling, because
     * writeStringList writes a null list as null and createStringArrayList reads it back as null.
     */
    private ArrayList<String> title_img;
    private String title;
    private String A;
    private String B;
    private String C;
    private String D;
    private String E;
    private ArrayList<String> A_img;
    private ArrayList<String> B_img;
    private ArrayList<String> C_img;
    private ArrayList<String> D_img;
    private ArrayList<String> E_img;
    private ArrayList<String> all_img;
    private String sites;
    /**
     * analysis, answer and _title are plain Lists with unguarded getters, so, unlike the image
     * lists, they can reach callers as null.
     */
    private List<String> analysis;
    private ArrayList<String> analysis_img;
    private ArrayList<String> answer_img;
    private List<String> answer;
    private String type;
    private List<String> _title;
    private long update_time;
    private int is_free;
    private int cid;
    private int pid;
    private int status;
    private int num;
    private int mark;
    private int id;
    private int wid;
    /**
     * Held as a long, the same type as Course.gid.
     */
    private long courseId;
    private String from;
    private int mType;

    /**
     * Takes all 34 fields in declaration order, which is also the Parcel order. Neighbouring
     * parameters such as A and B, or cid and pid, share a type, so a swapped pair compiles without
     * error. Lists are stored as passed, not copied, so later changes to a passed list show up
     * here.
     */
    public Question(String key, int qid, ArrayList<String> title_img, String title, String A, String B, String C, String D, String E, ArrayList<String> A_img, ArrayList<String> B_img, ArrayList<String> C_img, ArrayList<String> D_img, ArrayList<String> E_img, ArrayList<String> all_img, String sites, List<String> analysis, ArrayList<String> analysis_img, ArrayList<String> answer_img, List<String> answer, String type, List<String> _title, long update_time, int is_free, int cid, int pid, int status, int num, int mark, int id, int wid, long courseId, String from, int mType) {
        this.key = key;
        this.qid = qid;
        this.title_img = title_img;
        this.title = title;
        this.A = A;
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        this.A_img = A_img;
        this.B_img = B_img;
        this.C_img = C_img;
        this.D_img = D_img;
        this.E_img = E_img;
        this.all_img = all_img;
        this.sites = sites;
        this.analysis = analysis;
        this.analysis_img = analysis_img;
        this.answer_img = answer_img;
        this.answer = answer;
        this.type = type;
        this._title = _title;
        this.update_time = update_time;
        this.is_free = is_free;
        this.cid = cid;
        this.pid = pid;
        this.status = status;
        this.num = num;
        this.mark = mark;
        this.id = id;
        this.wid = wid;
        this.courseId = courseId;
        this.from = from;
        this.mType = mType;
    }

    /**
     * Every list starts null, so the image getters hand out empty lists until a setter or the
     * deserializer fills the fields.
     */
    public Question() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getQid() {
        return qid;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    /**
     * A null field yields a new empty list on each call, and that list is not stored, so items
     * added to it are lost; use setTitle_img to attach images. A non-null field is returned
     * itself, so changes to it stick.
     */
    public ArrayList<String> getTitle_img() {
        return title_img == null ? new ArrayList<>() : title_img;
    }

    public void setTitle_img(ArrayList<String> title_img) {
        this.title_img = title_img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getA() {
        return A;
    }

    public void setA(String A) {
        this.A = A;
    }

    public String getB() {
        return B;
    }

    public void setB(String B) {
        this.B = B;
    }

    public String getC() {
        return C;
    }

    public void setC(String C) {
        this.C = C;
    }

    public String getD() {
        return D;
    }

    public void setD(String D) {
        this.D = D;
    }

    public String getE() {
        return E;
    }

    public void setE(String E) {
        this.E = E;
    }

    /**
     * Same null guard as getTitle_img; each option keeps its images in its own list, A_img through
     * E_img.
     */
    public ArrayList<String> getA_img() {
        return A_img == null ? new ArrayList<>() : A_img;
    }

    public void setA_img(ArrayList<String> A_img) {
        this.A_img = A_img;
    }

    public ArrayList<String> getB_img() {
        return B_img == null ? new ArrayList<>() : B_img;
    }

    public void setB_img(ArrayList<String> B_img) {
        this.B_img = B_img;
    }

    public ArrayList<String> getC_img() {
        return C_img == null ? new ArrayList<>() : C_img;
    }

    public void setC_img(ArrayList<String> C_img) {
        this.C_img = C_img;
    }

    public ArrayList<String> getD_img() {
        return D_img == null ? new ArrayList<>() : D_img;
    }

    public void setD_img(ArrayList<String> D_img) {
        this.D_img = D_img;
    }

    public ArrayList<String> getE_img() {
        return E_img == null ? new ArrayList<>() : E_img;
    }

    public void setE_img(ArrayList<String> E_img) {
        this.E_img = E_img;
    }

    /**
     * Same guard: a null all_img gives a throwaway empty list.
     */
    public ArrayList<String> getAll_img() {
        return all_img == null ? new ArrayList<>() : all_img;
    }

    public void setAll_img(ArrayList<String> all_img) {
        this.all_img = all_img;
    }

    public String getSites() {
        return sites;
    }

    public void setSites(String sites) {
        this.sites = sites;
    }

    /**
     * No null guard here, unlike the image getters: a reply without analysis yields null.
     */
    public List<String> getAnalysis() {
        return analysis;
    }

    public void setAnalysis(List<String> analysis) {
        this.analysis = analysis;
    }

    /**
     * Guarded like getTitle_img, so analysis text and analysis images differ in null handling.
     */
    public ArrayList<String> getAnalysis_img() {
        return analysis_img == null ? new ArrayList<>() : analysis_img;
    }

    public void setAnalysis_img(ArrayList<String> analysis_img) {
        this.analysis_img = analysis_img;
    }

    /**
     * Guarded like getTitle_img, while getAnswer below is not.
     */
    public ArrayList<String> getAnswer_img() {
        return answer_img == null ? new ArrayList<>() : answer_img;
    }

    public void setAnswer_img(ArrayList<String> answer_img) {
        this.answer_img = answer_img;
    }

    /**
     * Returns null when unset, with no empty-list fallback.
     */
    public List<String> getAnswer() {
        return answer;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Unguarded, like getAnswer.
     */
    public List<String> get_title() {
        return _title;
    }

    public void set_title(List<String> _title) {
        this._title = _title;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWid() {
        return wid;
    }

    public void setWid(int wid) {
        this.wid = wid;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getMType() {
        return mType;
    }

    public void setMType(int mType) {
        this.mType = mType;
    }

    /**
     * Reads back the 34 values in exactly the order and types writeToParcel used: a String, an
     * int, a list, six Strings, and so on. Reading one item out of place, for example qid before
     * key, shifts every later read instead of failing cleanly.
     */
    protected Question(Parcel in) {
        key = in.readString();
        qid = in.readInt();
        title_img = in.createStringArrayList();
        title = in.readString();
        A = in.readString();
        B = in.readString();
        C = in.readString();
        D = in.readString();
        E = in.readString();
        A_img = in.createStringArrayList();
        B_img = in.createStringArrayList();
        C_img = in.createStringArrayList();
        D_img = in.createStringArrayList();
        E_img = in.createStringArrayList();
        all_img = in.createStringArrayList();
        sites = in.readString();
        // analysis and answer are declared List and receive the ArrayList that
        // createStringArrayList returns.
        analysis = in.createStringArrayList();
        analysis_img = in.createStringArrayList();
        answer_img = in.createStringArrayList();
        answer = in.createStringArrayList();
        type = in.readString();
        _title = in.createStringArrayList();
        // update_time and courseId use readLong to match writeLong; reading either as an int would
        // take 4 of its 8 bytes and shift every value after it.
        update_time = in.readLong();
        is_free = in.readInt();
        cid = in.readInt();
        pid = in.readInt();
        status = in.readInt();
        num = in.readInt();
        mark = in.readInt();
        id = in.readInt();
        wid = in.readInt();
        courseId = in.readLong();
        from = in.readString();
        mType = in.readInt();
    }

    /**
     * Writes every field, including the locally set courseId, from and mType, so a parcelled
     * question keeps them. Null strings and null lists are accepted by writeString and
     * writeStringList and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(qid);
        dest.writeStringList(title_img);
        dest.writeString(title);
        dest.writeString(A);
        dest.writeString(B);
        dest.writeString(C);
        dest.writeString(D);
        dest.writeString(E);
        dest.writeStringList(A_img);
        dest.writeStringList(B_img);
        dest.writeStringList(C_img);
        dest.writeStringList(D_img);
        dest.writeStringList(E_img);
        dest.writeStringList(all_img);
        dest.writeString(sites);
        dest.writeStringList(analysis);
        dest.writeStringList(analysis_img);
        dest.writeStringList(answer_img);
        dest.writeStringList(answer);
        dest.writeString(type);
        dest.writeStringList(_title);
        dest.writeLong(update_time);
        dest.writeInt(is_free);
        dest.writeInt(cid);
        dest.writeInt(pid);
        dest.writeInt(status);
        dest.writeInt(num);
        dest.writeInt(mark);
        dest.writeInt(id);
        dest.writeInt(wid);
        dest.writeLong(courseId);
        dest.writeString(from);
        dest.writeInt(mType);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild Questions from a Parcel; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    /**
     * Reads the fields directly, so missing image lists print as null rather than the [] the
     * getters would give. Only key is quoted, for example Question{key='k', qid=5, title_img=null,
     * title=Q, ...}.
     */
    @Override
    public String toString() {
        return "Question{key='" + key + '\'' +
                ", qid=" + qid +
                ", title_img=" + title_img +
                ", title=" + title +
                ", A=" + A +
                ", B=" + B +
                ", C=" + C +
                ", D=" + D +
                ", E=" + E +
                ", A_img=" + A_img +
                ", B_img=" + B_img +
                ", C_img=" + C_img +
                ", D_img=" + D_img +
                ", E_img=" + E_img +
                ", all_img=" + all_img +
                ", sites=" + sites +
                ", analysis=" + analysis +
                ", analysis_img=" + analysis_img +
                ", answer_img=" + answer_img +
                ", answer=" + answer +
                ", type=" + type +
                ", _title=" + _title +
                ", update_time=" + update_time +
                ", is_free=" + is_free +
                ", cid=" + cid +
                ", pid=" + pid +
                ", status=" + status +
                ", num=" + num +
                ", mark=" + mark +
                ", id=" + id +
                ", wid=" + wid +
                ", courseId=" + courseId +
                ", from=" + from +
                ", mType=" + mType +
                '}';
    }
}
