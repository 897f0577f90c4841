/*
 * Runs one version-check request through a MainModel, forwarding the caller's map, the display
 * flags and the view's lifecycle binding. It reports the BaseResponse result to refreshSuccess, or
 * a fixed message to refreshFailed. Both callbacks skip the view if it has detached before the
 * reply.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.MainContract;
import com.sollevia.questionbank.mvp.model.MainModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;

import java.util.HashMap;

public class MainPresenter extends MainContract.Presenter {

    private Context mContext;
    private MainModel model;

    public MainPresenter(Context mContext) {
        this.mContext = mContext;
        model = new MainModel();
    }


    /**
     * The view must be attached when this is called, because bindLifecycle() is read from
     * getView() before the request is sent.
     */
    @Override
    public void checkVersion(HashMap<String, Object> map, boolean isShowDialog, boolean isShowError) {
        model.checkVersion(mContext, map, isShowDialog, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().refreshSuccess((BaseResponse)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // The fixed text replaces the exception's message, so the view cannot tell network
                // errors from other failures.
                if (getView() != null)
                    getView().refreshFailed("获取失败");
            }
        });
    }
}
