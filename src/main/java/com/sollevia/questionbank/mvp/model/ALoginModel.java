/*
 * Wraps two service calls: an SMS send keyed by a bare mobile string, and a login keyed by a
 * parameter map. Each resulting observable goes to the inherited subscribe. The class type T fixes
 * the transformer's element type for every call on one instance.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class ALoginModel<T> extends BaseModel {
    public void sendCode(Context context, String mobile, boolean showPregress,
                                boolean cancleable, ObservableTransformer<T, T> transformer,
                                ObserverResponseListener listener) {
        // The argument order differs from this method's parameters: listener is passed to
        // subscribe before transformer.
        subscribe(context, API.getApiService().sendSms(mobile), listener, transformer,
                showPregress, cancleable);
    }

    public void login(Context context, HashMap<String, Object> params, boolean showPregress,
                      boolean cancleable, ObservableTransformer<T, T> transformer,
                      ObserverResponseListener listener) {
        subscribe(context, API.getApiService().login(params), listener, transformer,
                showPregress, cancleable);
    }
}
