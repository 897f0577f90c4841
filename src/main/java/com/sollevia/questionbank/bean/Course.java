/*
 * Parcelable chapter record with a full constructor, an empty one, and a getter and setter per
 * field, so it can ride in a Bundle or Intent and be filled step by step. The Parcel constructor
 * reads the ten fields in the same order writeToParcel writes them, from gid to type, using longs
 * for gid, testTime, bankId and qid. A field added to the class must go into both methods at the
 * same position, or every value after it is read shifted.
 */
package com.sollevia.questionbank.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chapter (course) of a question bank, from /api/course and /api/cateUpdate, stored by the root
 * CourseDao. sign is the resume index, testTime the exam time in milliseconds, type 2 a chapter
 * with sub-chapters. bankId, from and mytype are set locally when it is stored.
 */
public class Course implements Parcelable {

    private long gid;
    private String goods_name;
    private int sign;
    private int num;
    private long testTime;
    private long bankId;
    private String from;
    private int mytype;
    private long qid;
    private int type;

    /**
     * Arguments follow the Parcel order; sign and num are both int and testTime and bankId both
     * long, so a swapped pair compiles without warning.
     */
    public Course(long gid, String goods_name, int sign, int num, long testTime, long bankId, String from, int mytype, long qid, int type) {
        this.gid = gid;
        this.goods_name = goods_name;
        this.sign = sign;
        this.num = num;
        this.testTime = testTime;
        this.bankId = bankId;
        this.from = from;
        this.mytype = mytype;
        this.qid = qid;
        this.type = type;
    }

    /**
     * Leaves every number at 0 and both strings null, for deserializers and for callers that fill
     * the fields through setters.
     */
    public Course() {
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getTestTime() {
        return testTime;
    }

    public void setTestTime(long testTime) {
        this.testTime = testTime;
    }

    public long getBankId() {
        return bankId;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getMytype() {
        return mytype;
    }

    public void setMytype(int mytype) {
        this.mytype = mytype;
    }

    public long getQid() {
        return qid;
    }

    public void setQid(long qid) {
        this.qid = qid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A null goods_name or from survives the round trip, since writeString accepts null and
     * readString returns it.
     */
    protected Course(Parcel in) {
        gid = in.readLong();
        goods_name = in.readString();
        sign = in.readInt();
        num = in.readInt();
        testTime = in.readLong();
        bankId = in.readLong();
        from = in.readString();
        mytype = in.readInt();
        qid = in.readLong();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(gid);
        dest.writeString(goods_name);
        dest.writeInt(sign);
        dest.writeInt(num);
        dest.writeLong(testTime);
        dest.writeLong(bankId);
        dest.writeString(from);
        dest.writeInt(mytype);
        dest.writeLong(qid);
        dest.writeInt(type);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild Course objects; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel in) {
            return new Course(in);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };
}
