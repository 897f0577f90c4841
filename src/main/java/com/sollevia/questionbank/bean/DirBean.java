/*
 * Serializable holder of four strings and one int, each returned exactly as stored, including
 * null. Being Serializable lets it be written out as the dir field of a PlayerBean.
 */
package com.sollevia.questionbank.bean;

import java.io.Serializable;

public class DirBean implements Serializable {

    private String dirf_img;
    private String dirs_img;
    private String dirf;
    private String dirs;
    private int is_all_act;

    public String getDirf_img() {
        return dirf_img;
    }

    public void setDirf_img(String dirf_img) {
        this.dirf_img = dirf_img;
    }

    public String getDirs_img() {
        return dirs_img;
    }

    public void setDirs_img(String dirs_img) {
        this.dirs_img = dirs_img;
    }

    public String getDirf() {
        return dirf;
    }

    public void setDirf(String dirf) {
        this.dirf = dirf;
    }

    public String getDirs() {
        return dirs;
    }

    public void setDirs(String dirs) {
        this.dirs = dirs;
    }

    public int getIs_all_act() {
        return is_all_act;
    }

    public void setIs_all_act(int is_all_act) {
        this.is_all_act = is_all_act;
    }

}
