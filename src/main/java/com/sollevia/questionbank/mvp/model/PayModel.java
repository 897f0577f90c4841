/*
 * Wraps three payment-related server calls so that callers never touch the API service directly.
 * Each method takes the request for its purpose from API.getApiService(), built from the caller's
 * map. It hands that request to the inherited subscribe. The type parameter T only types the
 * transformer, which maps the stream to the same type.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class PayModel<T> extends BaseModel {

    public void wxPay(Context cx, HashMap<String,Object> params, boolean showDialog, boolean isCancel, ObservableTransformer<T, T> ob, ObserverResponseListener result) {
        // subscribe takes the listener before the transformer and the two flags last, so its
        // argument order differs from this method's own parameter order.
        subscribe(cx, API.getApiService().wxPay(params),result, ob, showDialog, isCancel);
    }

    public void Alipay(Context cx, HashMap<String,Object> params, boolean showDialog, boolean isCancel, ObservableTransformer<T, T> ob, ObserverResponseListener result) {
        subscribe(cx, API.getApiService().alipay(params),result, ob, showDialog, isCancel);
    }

    public void userActiveCode(Context cx, HashMap<String,Object> params, boolean showDialog, boolean isCancel, ObservableTransformer<T, T> ob, ObserverResponseListener result) {
        subscribe(cx, API.getApiService().activePapers(params),result, ob, showDialog, isCancel);
    }

}
