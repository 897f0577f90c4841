/*
 * Carries user-related requests: user info, logout, a customer list and a source fetch. Each
 * method forwards its parameter map to one request from API.getApiService(). It hands that request
 * to the inherited subscribe with the listener, transformer and dialog flags.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class UserInfoModel<T> extends BaseModel {

    /**
     * Uses the same getUserInfo request as SettingModel.getUserInfo, with the same argument order.
     */
    public void getUserInfo(Context cx, HashMap<String, Object> params, boolean showDialog, boolean isCancel,
                            ObservableTransformer<T, T> ob, ObserverResponseListener result){

        subscribe(cx, API.getApiService().getUserInfo(params), result, ob, showDialog, isCancel);
    }

    /**
     * Only the loginOut request is sent here; any local login state is not touched by this method.
     */
    public void loginOut(Context cx, HashMap<String, Object> params, boolean showDialog, boolean isCancel,
                         ObservableTransformer<T, T> ob, ObserverResponseListener result){

        subscribe(cx, API.getApiService().loginOut(params), result, ob, showDialog, isCancel);
    }

    /**
     * Requests getCustomers, so what the listener receives is that response.
     */
    public void showShare(Context cx, HashMap<String, Object> params, boolean showDialog, boolean isCancel,
                          ObservableTransformer<T, T> ob, ObserverResponseListener result){

        subscribe(cx, API.getApiService().getCustomers(params), result, ob, showDialog, isCancel);
    }

    /**
     * Forwards params to the getSource request; the listener gets the result.
     */
    public void getSource(Context cx, HashMap<String, Object> params, boolean showDialog, boolean isCancel,
                          ObservableTransformer<T, T> ob, ObserverResponseListener result){

        subscribe(cx, API.getApiService().getSource(params), result, ob, showDialog, isCancel);
    }
}
