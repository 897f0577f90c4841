/*
 * Carries the account settings requests: account cancellation, reading and updating user info, and
 * uploading a file. The first three forward a map of plain values. The upload instead sends a map
 * of OkHttp RequestBody values plus one MultipartBody.Part. All four hand their observable to the
 * inherited subscribe with the listener, transformer and dialog flags.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SettingModel<T> extends BaseModel {
    public void cancellation(Context cx, HashMap<String,Object> params, boolean showDialog, boolean isCancel, ObservableTransformer<T, T> ob, ObserverResponseListener result) {
        subscribe(cx, API.getApiService().cancellation(params),result, ob, showDialog, isCancel);
    }

    public void getUserInfo(Context cx, HashMap<String,Object> params, boolean showDialog, boolean isCancel, ObservableTransformer<T, T> ob, ObserverResponseListener result) {
        subscribe(cx, API.getApiService().getUserInfo(params),result, ob, showDialog, isCancel);
    }

    public void updateUserInfo(Context cx, HashMap<String,Object> params, boolean showDialog, boolean isCancel, ObservableTransformer<T, T> ob, ObserverResponseListener result) {
        subscribe(cx, API.getApiService().updateUserInfo(params),result, ob, showDialog, isCancel);
    }

    /**
     * Each value in params must already be a RequestBody, and part is the single
     * MultipartBody.Part. Both go to the uplaodFile request together as one multipart call.
     */
    public void uplodFile(Context cx, HashMap<String, RequestBody> params, MultipartBody.Part part, boolean showDialog, boolean isCancel, ObservableTransformer<T, T> ob, ObserverResponseListener result) {
        subscribe(cx, API.getApiService().uplaodFile(params,part),result, ob, showDialog, isCancel);
    }

}
