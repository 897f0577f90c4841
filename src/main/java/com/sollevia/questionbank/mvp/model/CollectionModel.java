/*
 * Lists and removes collected items through two wrappers. Each passes the caller's parameter map
 * unchanged to one service call and hands the observable to the inherited subscribe.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class CollectionModel<T> extends BaseModel {
    public void getCollections(Context context, HashMap<String, Object> params, boolean showPregress,
                               boolean cancleable, ObservableTransformer<T, T> transformer,
                               ObserverResponseListener listener) {
        // getCollections maps to the service's newsCollection, not to a method named
        // getCollections, so search the service by that name when changing it.
        subscribe(context, API.getApiService().newsCollection(params), listener, transformer,
                showPregress, cancleable);
    }
    public void deleteCollection(Context context, HashMap<String, Object> params, boolean showPregress,
                               boolean cancleable, ObservableTransformer<T, T> transformer,
                               ObserverResponseListener listener) {
        // Calls deleteCollection, a different service method from the one
        // AnswerModel.deleteAnswerCollection uses.
        subscribe(context, API.getApiService().deleteCollection(params), listener, transformer,
                showPregress, cancleable);
    }
}
