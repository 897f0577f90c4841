/*
 * Synchronizes wrong-question data with the server through one SyncModel: uploading error
 * questions, downloading the wrong-question list and downloading an update. Each method passes the
 * stored Context, the parameter map, the cancel/cache flags and the view's lifecycle binding. Its
 * listener sends either a success callback with the cast reply or a failure callback with a fixed
 * message, and sends nothing once the view has detached. getView() must be non-null each time one
 * of these methods is called.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.SyncContract;
import com.sollevia.questionbank.mvp.model.SyncModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;

import java.util.HashMap;

public class SyncPresenter extends SyncContract.Presenter {
    private Context mContext;
    private SyncModel model;

    public SyncPresenter(Context mContext) {
        this.mContext = mContext;
        model = new SyncModel();
    }

    @Override
    public void uploadErrorQuestion(HashMap<String, Object> param, boolean cancel, boolean cache) {
        // Failure text is fixed, so the ResponeThrowable's detail never reaches the view.
        model.uploadErrorQuestion(mContext, param, cancel, cache, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().uploadErrorQuestionSuccess((BaseResponse) result);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().uploadErrorQuestionFailed("上传失败");
                }
            }
        });
    }

    @Override
    public void downloadWrongList(HashMap<String, Object> param, boolean cancel, boolean cache) {
        // This is the only call here whose reply is a BaseListResponse; the other two deliver a
        // plain BaseResponse.
        model.downloadWrongList(mContext, param, cancel, cache, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().downloadWrongListSuccess((BaseListResponse) result);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().downloadWrongListFailed("下载失败");
                }
            }
        });

    }

    @Override
    public void downloadUpdate(HashMap<String, Object> param, boolean cancel, boolean cache) {
        model.downloadUpdate(mContext, param, cancel, cache, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().downloadUpdateSuccess((BaseResponse) result);
                }
            }

            // The error object is discarded, and downloadUpdateFailed receives the same fixed text
            // as downloadWrongListFailed.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().downloadUpdateFailed("下载失败");
                }
            }
        });
    }
}
