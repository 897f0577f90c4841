/*
 * A single wrapper that forwards the caller's parameter map to the service's getNewsList call, so
 * every request option must already be in params. It hands the observable, listener, transformer
 * and the showPregress and cancleable flags to the inherited subscribe.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class NewsModel<T> extends BaseModel{
    public void getNews(Context context, HashMap<String, Object> params, boolean showPregress,
                          boolean cancleable, ObservableTransformer<T, T> transformer,
                          ObserverResponseListener listener) {
        subscribe(context, API.getApiService().getNewsList(params), listener, transformer,
                showPregress, cancleable);
    }
}
