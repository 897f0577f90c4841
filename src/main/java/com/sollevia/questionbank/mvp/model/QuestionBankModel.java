/*
 * Fetches the question bank list: getQuestionBanks forwards the caller's parameter map to the
 * questionBanks request. It passes the resulting observable, listener, transformer and dialog
 * flags to the inherited subscribe, which receives the listener before the transformer.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class QuestionBankModel<T> extends BaseModel {

    public void getQuestionBanks(Context cx, HashMap<String, Object> params, boolean showDialog, boolean isCancel,
                                 ObservableTransformer<T, T> ob, ObserverResponseListener result){

        subscribe(cx, API.getApiService().questionBanks(params), result, ob, showDialog, isCancel);
    }
}
