/*
 * Handles registration and the SMS code that goes with it, passing each request to the inherited
 * subscribe with the caller's listener, transformer and dialog flags.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class RegisterModel<T> extends BaseModel {

    /**
     * Here the listener comes before the transformer and the transformer is untyped, unlike
     * sendCode, so callers must pass arguments in this order.
     */
    public void regsit(Context cx, HashMap<String, Object> params, boolean showDialog, boolean isCancel,
                             final ObserverResponseListener result, ObservableTransformer ob){

        subscribe(cx, API.getApiService().regist(params), result, ob, showDialog, isCancel);
    }


    /**
     * Takes the phone number as a plain string rather than a parameter map and passes it straight
     * to sendSms.
     */
    public void sendCode(Context cx, String phone, boolean showDialog, boolean isCancel,
            ObservableTransformer<T, T> ob, ObserverResponseListener result) {

            subscribe(cx, API.getApiService().sendSms(phone), result, ob, showDialog, isCancel);
    }

}
