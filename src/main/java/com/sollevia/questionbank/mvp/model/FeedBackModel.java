/*
 * Sends feedback by passing the caller's parameter map unchanged to the service's feedback call.
 * It hands the observable, listener, transformer and the showPregress and cancleable flags to the
 * inherited subscribe, and nothing here checks the map's contents.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class FeedBackModel<T> extends BaseModel {
    public void feedback(Context context, HashMap<String, Object> params, boolean showPregress,
                          boolean cancleable, ObservableTransformer<T, T> transformer,
                          ObserverResponseListener listener) {
        subscribe(context, API.getApiService().feedback(params), listener, transformer,
                showPregress, cancleable);
    }
}
