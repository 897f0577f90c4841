/*
 * Wraps three service calls (courses, an update check and questions) behind the same parameter
 * shape. Each forwards the caller's map unchanged and passes the observable to the inherited
 * subscribe, listener ahead of transformer.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class CourseModel<T> extends BaseModel {
    public void getCourses(Context context, HashMap<String, Object> params, boolean showPregress,
                               boolean cancleable, ObservableTransformer<T, T> transformer,
                               ObserverResponseListener listener) {
        // getCourses maps one-to-one to the service's getCourses, with the map untouched.
        subscribe(context, API.getApiService().getCourses(params), listener, transformer,
                showPregress, cancleable);
    }
    public void checkUpdate(Context context, HashMap<String, Object> params, boolean showPregress,
                           boolean cancleable, ObservableTransformer<T, T> transformer,
                           ObserverResponseListener listener) {
        // checkUpdate is a different service method from MainModel.checkVersion, and the two share
        // no call.
        subscribe(context, API.getApiService().checkUpdate(params), listener, transformer,
                showPregress, cancleable);
    }
    public void getQuestions(Context context, HashMap<String, Object> params, boolean showPregress,
                            boolean cancleable, ObservableTransformer<T, T> transformer,
                            ObserverResponseListener listener) {
        // getQuestions does no filtering itself, so every request option must already be in
        // params.
        subscribe(context, API.getApiService().getQuestions(params), listener, transformer,
                showPregress, cancleable);
    }
}
