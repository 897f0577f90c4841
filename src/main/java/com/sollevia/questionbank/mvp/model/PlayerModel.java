/*
 * Groups the network calls used around video playback: two payment requests, a video category
 * fetch and a playback-time report. Each method builds its request from API.getApiService() with
 * the given parameter map. It hands that request to the inherited subscribe along with the
 * listener, transformer and dialog flags.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class PlayerModel<T> extends BaseModel {

    /**
     * Sends the same wxPay request that PayModel sends, with the same argument order.
     */
    public void wxPay(Context cx, HashMap<String,Object> params, boolean showDialog, boolean isCancel, ObservableTransformer<T, T> ob, ObserverResponseListener result) {
        subscribe(cx, API.getApiService().wxPay(params),result, ob, showDialog, isCancel);
    }

    public void Alipay(Context cx, HashMap<String,Object> params, boolean showDialog, boolean isCancel, ObservableTransformer<T, T> ob, ObserverResponseListener result) {
        subscribe(cx, API.getApiService().alipay(params),result, ob, showDialog, isCancel);
    }

    public void getVideoCate(Context cx, HashMap<String,Object> params, boolean showDialog, boolean isCancel, ObservableTransformer<T, T> ob, ObserverResponseListener result) {
        subscribe(cx, API.getApiService().getVideoCate(params),result, ob, showDialog, isCancel);
    }

    /**
     * The params map goes unchanged to setVideoTime, so the caller must fill in everything that
     * request expects.
     */
    public void setVideoTime(Context cx, HashMap<String,Object> params, boolean showDialog, boolean isCancel, ObservableTransformer<T, T> ob, ObserverResponseListener result) {
        subscribe(cx, API.getApiService().setVideoTime(params),result, ob, showDialog, isCancel);
    }

}
