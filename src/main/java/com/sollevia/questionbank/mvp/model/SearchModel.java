/*
 * Backs search: listing past search records, running a new search, deleting records and fetching
 * results. Each method forwards its parameter map to the matching request from
 * API.getApiService(). It hands that request to the inherited subscribe with the listener,
 * transformer and dialog flags. The model keeps no state, so the caller decides the order of
 * calls.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class SearchModel<T> extends BaseModel {
    public void searchRecords(Context cx, HashMap<String, Object> params, boolean showDialog, boolean isCancel,
                              ObservableTransformer<T, T> ob, ObserverResponseListener result){

        subscribe(cx, API.getApiService().getSearchRecords(params), result, ob, showDialog, isCancel);
    }

    /**
     * searchNew and searchResult are separate requests, so each needs the parameters its own
     * endpoint expects.
     */
    public void searchNew(Context cx, HashMap<String, Object> params, boolean showDialog, boolean isCancel,
                              ObservableTransformer<T, T> ob, ObserverResponseListener result){

        subscribe(cx, API.getApiService().searchNew(params), result, ob, showDialog, isCancel);
    }


    /**
     * Deletion goes through deleteSearch alone; refreshing the record list afterwards is left to
     * the caller.
     */
    public void deleteSearch(Context cx, HashMap<String, Object> params, boolean showDialog, boolean isCancel,
                             ObservableTransformer<T, T> ob, ObserverResponseListener result){

        subscribe(cx, API.getApiService().deleteSearch(params), result, ob, showDialog, isCancel);
    }

    public void searchResult(Context cx, HashMap<String, Object> params, boolean showDialog, boolean isCancel,
                             ObservableTransformer<T, T> ob, ObserverResponseListener result){

        subscribe(cx, API.getApiService().searchResult(params), result, ob, showDialog, isCancel);
    }
}
