/*
 * Synchronises wrong-answer data with the server: uploading error questions, downloading the wrong
 * list and downloading updates. Each method forwards the caller's parameter map to its request
 * from API.getApiService(). It passes that request to the inherited subscribe with the listener,
 * transformer and dialog flags.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class SyncModel<T> extends BaseModel {
    public void uploadErrorQuestion(Context cx, HashMap<String, Object> params, boolean showDialog,
                                   boolean isCancel, ObservableTransformer<T, T> ob, ObserverResponseListener result) {

        subscribe(cx, API.getApiService().uploadErrorQuestion(params), result, ob, showDialog, isCancel);
    }

    /**
     * Calls the getWrongList request; nothing is cached here, so the downloaded list is available
     * only through result.
     */
    public void downloadWrongList(Context cx, HashMap<String, Object> params, boolean showDialog,
                                    boolean isCancel, ObservableTransformer<T, T> ob, ObserverResponseListener result) {

        subscribe(cx, API.getApiService().getWrongList(params), result, ob, showDialog, isCancel);
    }

    /**
     * downloadUpdate uses its own request, separate from the wrong-list download.
     */
    public void downloadUpdate(Context cx, HashMap<String, Object> params, boolean showDialog,
                               boolean isCancel, ObservableTransformer<T, T> ob, ObserverResponseListener result) {

        subscribe(cx, API.getApiService().downloadUpdate(params), result, ob, showDialog, isCancel);
    }
}
