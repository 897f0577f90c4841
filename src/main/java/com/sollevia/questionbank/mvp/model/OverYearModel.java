/*
 * A single wrapper over the service's getOversYears call, which HomeModel.getOverYearsOrMoni also
 * uses. It forwards the caller's parameter map and hands the observable, listener, transformer and
 * showPregress and cancleable flags to the inherited subscribe.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class OverYearModel<T> extends BaseModel{
    public void getOverYears(Context context, HashMap<String, Object> params, boolean showPregress,
                          boolean cancleable, ObservableTransformer<T, T> transformer,
                          ObserverResponseListener listener) {
        subscribe(context, API.getApiService().getOversYears(params), listener, transformer,
                showPregress, cancleable);
    }
}
