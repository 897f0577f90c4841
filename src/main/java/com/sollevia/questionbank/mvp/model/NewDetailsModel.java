/*
 * Provides four wrappers: a detail fetch keyed by a bare int id, and comment, collect and
 * isCollection calls keyed by a parameter map. Each builds one observable from the API service and
 * passes it, with listener, transformer and the showPregress and cancelable flags, to the
 * inherited subscribe. The class keeps no state between calls.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class NewDetailsModel<T> extends BaseModel {
    public void getNewsDetails(Context context, int id, boolean showPregress,
                               boolean cancelable, ObservableTransformer<T, T> transformer,
                               ObserverResponseListener listener) {
        // This is the only method here whose request is an int. For example, getNewsDetails(ctx,
        // 42, ...) calls newsDetails(42) with no map.
        subscribe(context, API.getApiService().newsDetails(id), listener, transformer,
                showPregress, cancelable);
    }

    public void comment(Context context, HashMap<String, Object> params, boolean showPregress,
                        boolean cancelable, ObservableTransformer<T, T> transformer,
                        ObserverResponseListener listener) {
        // comment calls the service's comment, not the addComment that AnswerModel uses.
        subscribe(context, API.getApiService().comment(params), listener, transformer,
                showPregress, cancelable);
    }
    public void collect(Context context, HashMap<String, Object> params, boolean showPregress,
                        boolean cancelable, ObservableTransformer<T, T> transformer,
                        ObserverResponseListener listener) {
        // collect maps to the service's collectionNews, while CollectionModel.getCollections reads
        // through newsCollection.
        subscribe(context, API.getApiService().collectionNews(params), listener, transformer,
                showPregress, cancelable);
    }
    public void isCollection(Context context, HashMap<String, Object> params, boolean showPregress,
                        boolean cancelable, ObservableTransformer<T, T> transformer,
                        ObserverResponseListener listener) {
        // isCollection calls the service's isCollection, whereas AnswerModel.isThisCollection
        // calls isAnswerCollection instead.
        subscribe(context, API.getApiService().isCollection(params), listener, transformer,
                showPregress, cancelable);
    }

}
