/*
 * Handles a settings screen's server calls through one SettingModel: reading and updating user
 * info, uploading a file as multipart form data, and the cancellation request. Each method
 * forwards the stored Context, its parameters, the cancel/cache flags and the view's lifecycle
 * binding. The listener then casts the reply and routes it to the view's callback for that call,
 * dropping it if the view has detached. Every error is shown only as a short toast, and the view
 * gets no failure callback. getView() must be non-null when a method starts.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.Upload;
import com.sollevia.questionbank.mvp.contract.SettingContract;
import com.sollevia.questionbank.mvp.model.SettingModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;
import com.sollevia.questionbank.utils.ToastUitl;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SettingPresenter extends SettingContract.Presenter {
    private Context mContext;
    private SettingModel model;

    public SettingPresenter(Context mContext) {
        this.mContext = mContext;
        model = new SettingModel();
    }

    @Override
    public void getUserInfo(HashMap<String, Object> param, boolean cancel, boolean cache) {
        model.getUserInfo(mContext, param, cancel, cache, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().refreshSuccess((BaseResponse) result);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    ToastUitl.showShort(ExceptionHandle.handleException(e).message);
                }
            }
        });
    }

    @Override
    public void updateUserInfo(HashMap<String, Object> param, boolean cancel, boolean cache) {
        // Success goes to updateResult, separate from refreshSuccess, so the view can tell an
        // update reply from a fetch reply.
        model.updateUserInfo(mContext, param, cancel, cache, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().updateResult((BaseResponse) result);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    ToastUitl.showShort(ExceptionHandle.handleException(e).message);
                }
            }
        });
    }

    /**
     * The map values are already RequestBody parts and the file is a prepared MultipartBody.Part,
     * so callers build the multipart body. The reply is cast to Upload, not BaseResponse.
     */
    @Override
    public void uploadFile(HashMap<String, RequestBody> param, MultipartBody.Part file, boolean cancel, boolean cache) {
        model.uplodFile(mContext, param, file, cancel, cache, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().uploadFile((Upload) result);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    ToastUitl.showShort(ExceptionHandle.handleException(e).message);
                }
            }
        });
    }

    @Override
    public void cancellation(HashMap<String, Object> param, boolean cancel, boolean cache) {
        model.cancellation(mContext, param, cancel, cache, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().cancellationResp((BaseResponse) result);
                }
            }

            // This handler toasts e.message directly, while the other three first pass e through
            // ExceptionHandle.handleException.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    ToastUitl.showShort(e.message);
                }
            }
        });
    }
}
