/*
 * Fetches three question lists (collections, error questions and a wrong list). Each forwards the
 * caller's parameter map to one service call and passes the observable, with listener, transformer
 * and the showPregress and cancleable flags, to the inherited subscribe. The class type T is fixed
 * per instance, so all three calls on one instance take transformers of the same element type.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class ConsolidateModel<T> extends BaseModel {
    public void getCollectionList(Context context, HashMap<String, Object> params, boolean showPregress,
                                  boolean cancleable, ObservableTransformer<T, T> transformer,
                                  ObserverResponseListener listener) {
        // The service method is spelled getQutionsCollections, so keep that spelling when renaming
        // or searching.
        subscribe(context, API.getApiService().getQutionsCollections(params), listener, transformer,
                showPregress, cancleable);
    }

    public void getErrorQuestions(Context context, HashMap<String, Object> params, boolean showPregress,
                                  boolean cancleable, ObservableTransformer<T, T> transformer,
                                  ObserverResponseListener listener) {
        // getErrorQuestions and getWrongList call two distinct service methods, so changing one
        // list's request keys does not affect the other.
        subscribe(context, API.getApiService().getErrorQuestions(params), listener, transformer,
                showPregress, cancleable);
    }

    public void getWrongList(Context context, HashMap<String, Object> params, boolean showPregress,
                             boolean cancleable, ObservableTransformer<T, T> transformer,
                             ObserverResponseListener listener) {
        // The method is void, so the caller gets nothing back directly; listener and transformer
        // are the only handles passed on.
        subscribe(context, API.getApiService().getWrongList(params), listener, transformer,
                showPregress, cancleable);

    }
}
