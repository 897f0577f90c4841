package com.sollevia.questionbank.bean;

/**
 * header_img is a relative path; is_xdc 1 asks for the rating popup.
 */
public class UserInfo {

    private String header_img;
    private String nike_name;
    private String phone;
    private int is_xdc;

    public String getHeader_img() {
        return header_img;
    }

    public String getNike_name() {
        return nike_name;
    }

    public String getPhone() {
        return phone;
    }

    public int getIs_xdc() {
        return is_xdc;
    }
}
