/*
 * Drives registration and the sending of SMS verification codes for a view by delegating to a
 * RegisterModel and relaying each outcome to the contract's view. Both methods pass the stored
 * Context, the caller's flags and the view's lifecycle binding into the model. Their listeners
 * forward a BaseResponse on success or a fixed failure message on error, and skip the callback
 * once the view has detached. getView() must be non-null at call time.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.RegisterContract;
import com.sollevia.questionbank.mvp.model.RegisterModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;

import java.util.HashMap;

public class RegisterPresenter extends RegisterContract.Presenter{

    private Context mContext;
    private RegisterModel model;

    public RegisterPresenter(Context context) {
        this.mContext = context;
        model = new RegisterModel();
    }

    @Override
    public void register(HashMap<String, Object> params, boolean cancel, boolean cache) {
        // regsit takes the listener before the lifecycle binding, the reverse of sendCode's order,
        // so arguments must follow each model method's own signature.
        model.regsit(mContext, params, cancel,cache, new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().refreshSuccess((BaseResponse) result);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().refreshFailed("注册失败");
                }
            }
        }, getView().bindLifecycle());
    }

    @Override
    public void sendSms(String phone, boolean cancel, boolean cache) {
        // Only the phone string is sent, with no parameter map for this request.
        model.sendCode(mContext, phone, cancel, cache, getView().bindLifecycle(),new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().sendSmsSuccess((BaseResponse) result);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().sendSmsFailed("发送失败");
                }
            }
        });
    }
}
