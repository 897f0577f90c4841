/*
 * Sends the question-related requests: loading questions, marking them and recording answers. Each
 * method takes a parameter map from the caller and picks the matching request from
 * API.getApiService(). It passes that request with the listener, transformer and dialog flags to
 * the inherited subscribe. Nothing is stored between calls.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class QuestionModel<T> extends BaseModel {

    public void markQuestions(Context cx, HashMap<String, Object> params, boolean showDialog, boolean isCancel,
                              ObservableTransformer<T, T> ob, ObserverResponseListener result){

        subscribe(cx, API.getApiService().mark(params), result, ob, showDialog, isCancel);
    }

    public void getQuestions(Context cx, HashMap<String, Object> params, boolean showDialog, boolean isCancel,
                             ObservableTransformer<T, T> ob, ObserverResponseListener result){

        subscribe(cx, API.getApiService().getQuestions(params), result, ob, showDialog, isCancel);

    }

    /**
     * Builds the same mark request as markQuestions with the same arguments, so the two methods
     * behave identically.
     */
    public void questionMark(Context cx, HashMap<String, Object> params, boolean showDialog, boolean isCancel,
                             ObservableTransformer<T, T> ob, ObserverResponseListener result){

        subscribe(cx, API.getApiService().mark(params), result, ob, showDialog, isCancel);

    }

    /**
     * Answers go to the recordAnswers request, and the outcome reaches the caller only through
     * result.
     */
    public void recordAnswers(Context cx, HashMap<String, Object> params, boolean showDialog, boolean isCancel,
                              ObservableTransformer<T, T> ob, ObserverResponseListener result){

        subscribe(cx, API.getApiService().recordAnswers(params), result, ob, showDialog, isCancel);

    }

}
