/*
 * Fetches customer data. getCustomer passes the parameter map straight to the service's
 * getCustomers call, then hands the observable, listener, transformer and the showPregress and
 * cancleable flags to the inherited subscribe.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class AboutUsModel<T> extends BaseModel {
    public void getCustomer(Context context, HashMap<String, Object> params, boolean showPregress,
                            boolean cancleable, ObservableTransformer<T, T> transformer,
                            ObserverResponseListener listener) {
        subscribe(context, API.getApiService().getCustomers(params), listener, transformer,
                showPregress, cancleable);
    }
}
