/*
 * Provides two wrappers, markQuestions and recordQuestions. Each forwards the caller's parameter
 * map to one service call and passes the resulting observable to the inherited subscribe, listener
 * ahead of transformer.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class MarkModel<T> extends BaseModel {
    public void markQuestions(Context context, HashMap<String, Object> params, boolean showPregress,
                            boolean cancleable, ObservableTransformer<T, T> transformer,
                            ObserverResponseListener listener) {
        // markQuestions maps to the service's mark, which has a shorter name.
        subscribe(context, API.getApiService().mark(params), listener, transformer,
                showPregress, cancleable);
    }

    public void recordQuestions(Context context, HashMap<String, Object> params, boolean showPregress,
                              boolean cancleable, ObservableTransformer<T, T> transformer,
                              ObserverResponseListener listener) {
        // recordQuestions is a different service call from the recordAnswers that AnswerModel
        // uses.
        subscribe(context, API.getApiService().recordQuestions(params), listener, transformer,
                showPregress, cancleable);
    }
}
