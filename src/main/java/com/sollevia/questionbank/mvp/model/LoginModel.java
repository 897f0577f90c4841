/*
 * Offers three requests: a map-based login, an SMS send keyed by the bare mobile string, and a
 * login through loginForWxQQ. Each builds one observable from the API service and passes it to the
 * inherited subscribe. The class holds no fields, so calls on one instance share nothing but the
 * type T that fixes the transformer's element type.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class LoginModel<T> extends BaseModel {
    public void login(Context context, HashMap<String, Object> params, boolean showPregress,
                      boolean cancleable, ObservableTransformer<T, T> transformer,
                      ObserverResponseListener listener) {
        // This is the same service call as ALoginModel.login, since both wrappers reach
        // login(params).
        subscribe(context, API.getApiService().login(params), listener, transformer,
                showPregress, cancleable);
    }

    public void sendCode(Context context, String mobile, boolean showPregress,
                                boolean cancleable, ObservableTransformer<T, T> transformer,
                                ObserverResponseListener listener) {
        // sendCode takes a String, not a map, so only mobile goes to the service's sendSms.
        subscribe(context, API.getApiService().sendSms(mobile), listener, transformer,
                showPregress, cancleable);
    }

    public void wxQQLogin(Context context, HashMap<String, Object> params, boolean showPregress,
                      boolean cancleable, ObservableTransformer<T, T> transformer,
                      ObserverResponseListener listener) {
        // The names differ across layers: wxQQLogin here calls loginForWxQQ on the service.
        subscribe(context, API.getApiService().loginForWxQQ(params), listener, transformer,
                showPregress, cancleable);
    }
}
