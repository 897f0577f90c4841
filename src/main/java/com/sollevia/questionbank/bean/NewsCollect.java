/*
 * Collected-article row: nid, title, img and brief are read-only after deserialization, while
 * checked starts false and changes only through setChecked, so a fresh list has nothing selected.
 */
package com.sollevia.questionbank.bean;

/**
 * One collected article of /user/newsList. checked is the client's selection for deleting.
 */
public class NewsCollect {

    private int nid;
    private String title;
    private String img;
    private String brief;
    private boolean checked;

    public int getNid() {
        return nid;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getBrief() {
        return brief;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
