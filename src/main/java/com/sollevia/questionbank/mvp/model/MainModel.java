/*
 * A single wrapper that forwards the caller's parameter map to the service's checkVersion call and
 * hands the observable, listener, transformer and showPregress and cancleable flags to the
 * inherited subscribe. It is a separate endpoint from CourseModel.checkUpdate.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class MainModel<T> extends BaseModel {
    public void checkVersion(Context context, HashMap<String, Object> params, boolean showPregress,
                          boolean cancleable, ObservableTransformer<T, T> transformer,
                          ObserverResponseListener listener) {
        subscribe(context, API.getApiService().checkVersion(params), listener, transformer,
                showPregress, cancleable);
    }
}
