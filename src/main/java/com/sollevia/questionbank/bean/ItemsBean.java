package com.sollevia.questionbank.bean;

import java.io.Serializable;

/**
 * One item of a chapter: a video (type 1) or a file (file_type ppt, pdf or doc). sec is the
 * played position and duration the length, both in seconds. playState, downState and downFile are
 * kept by the client only.
 */
public class ItemsBean implements Serializable {

    private int id;
    private String name;
    private String url;
    private int sec;
    private int is_end;
    private int is_free;
    private int type;
    private String file_type;
    private int duration;
    private String sec_ratio;
    private int playState;
    private int downState;
    private String downFile;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getSec() {
        return sec;
    }

    public int getIs_end() {
        return is_end;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public int getIs_free() {
        return is_free;
    }

    public int getType() {
        return type;
    }

    public String getFile_type() {
        return file_type;
    }

    public int getDuration() {
        return duration;
    }

    public String getSec_ratio() {
        return sec_ratio;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public int getDownState() {
        return downState;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    public String getDownFile() {
        return downFile;
    }

    public void setDownFile(String downFile) {
        this.downFile = downFile;
    }
}
