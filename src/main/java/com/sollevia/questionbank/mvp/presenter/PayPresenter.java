/*
 * Starts three requests through PayModel: wxPay, Alipay (whose result is an AlipayResult) and
 * userActiveCode. Each reports success or a fixed failure message to the view. Every failure path
 * first stores an empty string under "is_play" in the application's shared preferences, before the
 * view is checked, so the write happens even after the view is gone. A view must be attached when
 * any of the three requests starts.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.AlipayResult;
import com.sollevia.questionbank.mvp.contract.PayContract;
import com.sollevia.questionbank.mvp.model.PayModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;

import java.util.HashMap;

public class PayPresenter extends PayContract.Presenter {

    private Context mContext;
    private PayModel model;
    public PayPresenter(Context mContext) {
        this.mContext=mContext;
        model=new PayModel();
    }
    @Override
    public void wxPay(HashMap<String, Object> params, boolean showDialog, boolean isCancel) {
        // params is forwarded unchanged, and which keys the map must contain is decided by the
        // model.
        model.wxPay(mContext, params, showDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView()!=null){
                    getView().wxPaySuccess((BaseResponse) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // This runs ahead of the view null check, so it executes on every wxPay failure
                // whether or not a view is attached.
                BaseApplication.getSharedPreferences().
                        putString("is_play", "");
                if (getView()!=null){
                    getView().wxPayFailed("支付失败");
                }
            }
        });
    }

    @Override
    public void alipay(HashMap<String, Object> params, boolean showDialog, boolean isCancel) {
        model.Alipay(mContext, params, showDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView()!=null){
                    // The Alipay success is cast to AlipayResult rather than to BaseResponse as in
                    // the other two requests, so the model must deliver that type.
                    getView().alipayPaySuccess((AlipayResult) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

                BaseApplication.getSharedPreferences().
                        putString("is_play", "");

                if (getView()!=null){
                    getView().alipayPayFailed("支付失败");
                }
            }
        });
    }

    @Override
    public void active(HashMap<String, Object> params, boolean showDialog, boolean isCancel) {
        // The activation request goes through PayModel.userActiveCode, and its failure path
        // matches the payment ones, including the "is_play" write and the same fixed message.
        model.userActiveCode(mContext, params, showDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView()!=null){
                    getView().activeSuccess((BaseResponse) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

                BaseApplication.getSharedPreferences().
                        putString("is_play", "");
                if (getView()!=null){
                    getView().activeFailed("支付失败");
                }
            }
        });
    }
}
