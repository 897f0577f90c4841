/*
 * Serializable article summary filled by deserialization, since it has only getters, so a whole
 * News can be put into a Bundle or Intent.
 */
package com.sollevia.questionbank.bean;

import java.io.Serializable;

/**
 * One news article of /index/news. img is a path relative to the news host.
 */
public class News implements Serializable {

    private int id;
    private String title;
    private String img;
    private String brief;

    public int getId() {
        return id;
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

    @Override
    public String toString() {
        // Prints all four fields, for example News{id=3, title='T', img='a.png', brief='null'}
        // when brief is missing.
        return "News{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", img='" + img + '\'' +
                ", brief='" + brief + '\'' +
                '}';
    }

}
