/*
 * Serializable chapter holder whose ItemsBean list is also Serializable, so a whole chapter with
 * its items can be put in a Bundle or written to a stream.
 */
package com.sollevia.questionbank.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One video chapter of PlayerBean. price is a decimal text such as "12.5"; is_act 1 means
 * unlocked.
 */
public class DirfBean implements Serializable {

    private int id;
    private String title;
    private String price;
    private String duration;
    private String expire;
    private int is_act;
    private List<ItemsBean> items;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getDuration() {
        return duration;
    }

    public String getExpire() {
        return expire;
    }

    public int getIs_act() {
        return is_act;
    }

    /**
     * The only setter, so is_act is the one server field the client can change after reading, for
     * example to 1 once a chapter is unlocked.
     */
    public void setIs_act(int is_act) {
        this.is_act = is_act;
    }

    public List<ItemsBean> getItems() {
        return items;
    }
}
