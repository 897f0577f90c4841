package com.sollevia.questionbank.bean;

import java.util.List;

/**
 * One page of a list reply: {"data":[...]}, always inside a BaseResponse.
 */
public class BasePage<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
