/*
 * Reads and clears the recently studied list. Both methods forward the caller's parameter map to
 * their request from API.getApiService() and subscribe it through the inherited helper. Results
 * and errors reach the caller only through the listener.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class RecentlyModel<T> extends BaseModel {

    public void getReccentlyStudys(Context cx, HashMap<String, Object> params, boolean showDialog, boolean isCancel,
                                  ObservableTransformer<T, T> ob, ObserverResponseListener result){

        subscribe(cx, API.getApiService().recentlyStudys(params), result, ob, showDialog, isCancel);
    }


    /**
     * Clearing goes through its own clearRecently request rather than the fetch request, so each
     * needs the parameters its endpoint expects.
     */
    public void clearRecently(Context cx, HashMap<String, Object> params, boolean showDialog, boolean isCancel,
                              ObservableTransformer<T, T> ob, ObserverResponseListener result){

        subscribe(cx, API.getApiService().clearRecently(params), result, ob, showDialog, isCancel);
    }

}
