/*
 * Serializable container holding one DirBean and two DirfBean lists; the getters return null for
 * anything never set.
 */
package com.sollevia.questionbank.bean;

import java.io.Serializable;
import java.util.List;

public class PlayerBean implements Serializable {

    /**
     * Java serialization writes this object and both lists, so DirBean, DirfBean and the list
     * classes used must all be Serializable.
     */
    private DirBean dir;
    private List<DirfBean> dirf;
    private List<DirfBean> dirs;

    public DirBean getDir() {
        return dir;
    }

    public void setDir(DirBean dir) {
        this.dir = dir;
    }

    public List<DirfBean> getDirf() {
        return dirf;
    }

    public void setDirf(List<DirfBean> dirf) {
        this.dirf = dirf;
    }

    public List<DirfBean> getDirs() {
        return dirs;
    }

    public void setDirs(List<DirfBean> dirs) {
        this.dirs = dirs;
    }

}
