/*
 * Read-only holder of an update's words_url, versionCode and force; it has no setters, so its
 * values are filled by reflection.
 */
package com.sollevia.questionbank.bean;

/**
 * force 1 means the update cannot be skipped.
 */
public class Version {

    private String words_url;
    private int versionCode;
    private int force;

    public String getWords_url() {
        return words_url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getForce() {
        return force;
    }
}
