package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * T only types the transformer, so one instance accepts only ObservableTransformer<T, T> values
 * for all three requests.
 */
public class PayModel<T> extends BaseModel {

    /**
     * b and b1 fill the same slots that other models pass showDialog and isCancel into.
     */
    public void wxPay(Context cx, HashMap<String,Object> params, boolean b, boolean b1, ObservableTransformer<T, T> ob, ObserverResponseListener result) {
        subscribe(cx, API.getApiService().wxPay(params),result, ob, b, b1);
    }

    public void Alipay(Context cx, HashMap<String,Object> params, boolean b, boolean b1, ObservableTransformer<T, T> ob, ObserverResponseListener result) {
        subscribe(cx, API.getApiService().alipay(params),result, ob, b, b1);
    }

    public void userActiveCode(Context cx, HashMap<String,Object> params, boolean b, boolean b1, ObservableTransformer<T, T> ob, ObserverResponseListener result) {
        subscribe(cx, API.getApiService().activePapers(params),result, ob, b, b1);
    }

}
