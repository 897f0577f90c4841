/*
 * Provides two wrappers. sendCode sends the bare mobile string to the service's sendSms, the same
 * call that ALoginModel, BindModel and LoginModel use. forgetPassword forwards a parameter map to
 * the service's forgetPassword. Both observables go to the inherited subscribe.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class ForgetModel<T> extends BaseModel {
    public void sendCode(Context context, String mobile, boolean showPregress,
                               boolean cancleable, ObservableTransformer<T, T> transformer,
                               ObserverResponseListener listener) {
        subscribe(context, API.getApiService().sendSms(mobile), listener, transformer,
                showPregress, cancleable);
    }

    public void forgetPassword(Context context, HashMap<String, Object> params, boolean showPregress,
                      boolean cancleable, ObservableTransformer<T, T> transformer,
                      ObserverResponseListener listener) {
        // The class holds no fields, so no state links this call to an earlier sendCode and each
        // request stands alone.
        subscribe(context, API.getApiService().forgetPassword(params), listener, transformer,
                showPregress, cancleable);
    }
}
