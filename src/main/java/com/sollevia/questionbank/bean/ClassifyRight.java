/*
 * Parcelable holder for one goods entry: an id, name, price and sale strings, two int flags and a
 * pid. writeToParcel and the Parcel constructor must handle the fields in the same order so that
 * CREATOR can rebuild an equal object on the receiving side. The string getters return an empty
 * string in place of null.
 */
package com.sollevia.questionbank.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassifyRight implements Parcelable {

    private int gid;
    private String goods_name;
    private String price;
    private String sale;
    private int is_sale;
    private int is_act;
    private int pid;

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getPid() {
        return pid;
    }

    public ClassifyRight() {
    }

    /**
     * Sets only gid and goods_name; price and sale stay null, so their getters return "", and the
     * ints stay 0.
     */
    public ClassifyRight(int gid, String goods_name) {
        this.gid = gid;
        this.goods_name = goods_name;
    }

    /**
     * Reads in the order gid, goods_name, price, sale, is_sale, is_act, pid, exactly mirroring
     * writeToParcel. A new field must go at the same spot in both methods, otherwise later values
     * shift into the wrong fields.
     */
    protected ClassifyRight(Parcel in) {
        gid = in.readInt();
        goods_name = in.readString();
        price = in.readString();
        sale = in.readString();
        is_sale = in.readInt();
        is_act = in.readInt();
        pid = in.readInt();
    }

    /**
     * Parcelable requires this public static CREATOR; the framework calls it to unmarshal single
     * objects and arrays.
     */
    public static final Creator<ClassifyRight> CREATOR = new Creator<ClassifyRight>() {
        @Override
        public ClassifyRight createFromParcel(Parcel in) {
            return new ClassifyRight(in);
        }

        @Override
        public ClassifyRight[] newArray(int size) {
            return new ClassifyRight[size];
        }
    };

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getGoods_name() {
        return goods_name == null ? "" : goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSale() {
        return sale == null ? "" : sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public int getIs_sale() {
        return is_sale;
    }

    public void setIs_sale(int is_sale) {
        this.is_sale = is_sale;
    }

    public int getIs_act() {
        return is_act;
    }

    public void setIs_act(int is_act) {
        this.is_act = is_act;
    }

    @Override
    public String toString() {
        return "ClassifyRight{" +
                "gid=" + gid +
                ", goods_name='" + goods_name + '\'' +
                ", price='" + price + '\'' +
                ", sale='" + sale + '\'' +
                ", is_sale=" + is_sale +
                ", is_act=" + is_act +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(gid);
        parcel.writeString(goods_name);
        parcel.writeString(price);
        parcel.writeString(sale);
        parcel.writeInt(is_sale);
        parcel.writeInt(is_act);
        parcel.writeInt(pid);

    }
}
