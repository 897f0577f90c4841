/*
 * Supports phone binding with two wrappers. sendSms sends the bare mobile string to the service's
 * sendSms, and bindMobile forwards a parameter map to bindPhone. Each observable goes to the
 * inherited subscribe, and nothing here makes sendSms run before bindMobile.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class BindModel<T> extends BaseModel {
    public void sendSms(Context context, String mobile, boolean showPregress,
                                boolean cancleable, ObservableTransformer<T, T> transformer,
                                ObserverResponseListener listener) {
        subscribe(context, API.getApiService().sendSms(mobile), listener, transformer,
                showPregress, cancleable);
    }

    public void bindMobile(Context context, HashMap<String, Object> params, boolean showPregress,
                      boolean cancleable, ObservableTransformer<T, T> transformer,
                      ObserverResponseListener listener) {
        // The names differ across layers: bindMobile here calls bindPhone on the service.
        subscribe(context, API.getApiService().bindPhone(params), listener, transformer,
                showPregress, cancleable);
    }
}
