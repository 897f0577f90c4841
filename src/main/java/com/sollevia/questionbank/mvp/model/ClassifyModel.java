/*
 * A single wrapper that turns a parameter map into the service's getCategories observable and
 * passes it, with listener, transformer and the showPregress and cancleable flags, to the
 * inherited subscribe. HomeModel.getClassify calls a different endpoint, getUserCategory.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class ClassifyModel<T> extends BaseModel {
    public void getCategory(Context context, HashMap<String, Object> params, boolean showPregress,
                               boolean cancleable, ObservableTransformer<T, T> transformer,
                               ObserverResponseListener listener) {
        subscribe(context, API.getApiService().getCategories(params), listener, transformer,
                showPregress, cancleable);
    }
}
