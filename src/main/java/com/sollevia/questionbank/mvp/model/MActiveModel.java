/*
 * Wraps three service calls (activePapers, getMActivies and activeCodeList). Each takes the
 * caller's parameter map unchanged and passes the observable, with listener, transformer and the
 * showPregress and cancleable flags, to the inherited subscribe.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class MActiveModel<T> extends BaseModel {
    public void userActiveCode(Context context, HashMap<String, Object> params, boolean showPregress,
                               boolean cancleable, ObservableTransformer<T, T> transformer,
                               ObserverResponseListener listener) {
        // userActiveCode maps to activePapers, and the two names share no word, so search by the
        // service name when tracing it.
        subscribe(context, API.getApiService().activePapers(params), listener, transformer,
                showPregress, cancleable);
    }
    public void getActivies(Context context, HashMap<String, Object> params, boolean showPregress,
                               boolean cancleable, ObservableTransformer<T, T> transformer,
                               ObserverResponseListener listener) {
        // The method and service names are spelled getActivies and getMActivies, so keep them as
        // they are when matching callers.
        subscribe(context, API.getApiService().getMActivies(params), listener, transformer,
                showPregress, cancleable);
    }
    public void getActivieCodeList(Context context, HashMap<String, Object> params, boolean showPregress,
                            boolean cancleable, ObservableTransformer<T, T> transformer,
                            ObserverResponseListener listener) {
        // getActivieCodeList forwards to the service's activeCodeList with the map untouched.
        subscribe(context, API.getApiService().activeCodeList(params), listener, transformer,
                showPregress, cancleable);
    }
}
