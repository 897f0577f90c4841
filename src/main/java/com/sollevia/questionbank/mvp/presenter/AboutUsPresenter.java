/*
 * Fetches customer information through AboutUsModel and hands the BaseResponse to the view's
 * refreshSuccess. Failures never reach the view as a callback; they become a toast instead.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.AboutUsContract;
import com.sollevia.questionbank.mvp.model.AboutUsModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;
import com.sollevia.questionbank.utils.ToastUitl;

import java.util.HashMap;

public class AboutUsPresenter extends AboutUsContract.Presenter {
    private Context mContext;
    private AboutUsModel model;

    public AboutUsPresenter(Context mContext) {
        this.mContext = mContext;
        model = new AboutUsModel();
    }

    @Override
    public void getCustomer(HashMap<String, Object> stringObjectHashMap, boolean isShow, boolean isShowError) {
        // Requires an attached view, since bindLifecycle() is called on getView() directly. The
        // map and both flags go to the model unchanged.
        model.getCustomer(mContext, stringObjectHashMap, isShow, isShowError, getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().refreshSuccess((BaseResponse) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // The toast text comes from ExceptionHandle.handleException(e).message and
                        // is shown only while a view is still attached.
                        if (getView() != null)
                            ToastUitl.showShort(ExceptionHandle.handleException(e).message);
                    }
                });

    }
}
