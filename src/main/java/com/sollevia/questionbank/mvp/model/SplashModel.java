/*
 * getData sends the checkVersion request with the caller's parameter map and subscribes it through
 * the inherited helper, so the version result arrives only through the listener.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class SplashModel<T> extends BaseModel {

    public void getData(Context cx, HashMap<String, Object> params, boolean showDialog,
                        boolean isCancel, ObservableTransformer<T, T> ob, ObserverResponseListener result) {
        subscribe(cx, API.getApiService().checkVersion(params), result, ob, showDialog, isCancel);
    }
}
