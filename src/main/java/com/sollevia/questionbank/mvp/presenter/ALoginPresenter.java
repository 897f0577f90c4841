/*
 * Forwards login-screen requests to ALoginModel and routes each reply back to the attached view:
 * sendSms asks for a code for an email address, and login submits a parameter map. Both calls pass
 * the stored Context, the two display flags and the view's lifecycle binding to the model. The
 * view then receives either the BaseResponse or a fixed failure message.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.ALoginContract;
import com.sollevia.questionbank.mvp.model.ALoginModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;

import java.util.HashMap;

/**
 * Function: 获取验证码接口
 */
public class ALoginPresenter extends ALoginContract.Presenter {
    private Context mContext;
    private ALoginModel model;

    /**
     * The model is built once here and shared by both requests.
     */
    public ALoginPresenter(Context mContext) {
        this.mContext = mContext;
        model = new ALoginModel();
    }

    @Override
    public void sendSms(String email, boolean isShow, boolean isShowError) {
        // getView() is dereferenced before any null check, so this must be called while a view is
        // attached. The callbacks check again before touching the view.
        model.sendCode(mContext, email, isShow, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().sendSms((BaseResponse) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    // The throwable is not inspected, so every failure reaches the view as the
                    // same message.
                    getView().sendSmsFailed("发送失败");
                }
            }
        });
    }

    @Override
    public void login(HashMap<String, Object> stringObjectHashMap,boolean isShow, boolean isShowError) {
        model.login(mContext, stringObjectHashMap, isShow, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().loginSuccess((BaseResponse) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().loginFailed("登录失败");
                }
            }
        });
    }
}
