/*
 * Sends a code request for a phone number through sendCode and submits the caller's map through
 * forgetPassword, both on one ForgetModel. The presenter keeps no state between the two calls, so
 * any order between them is up to the caller. Both forward the display flags and the view's
 * lifecycle binding. Both report back through view callbacks guarded by a null check, with fixed
 * failure text.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.ForgetContract;
import com.sollevia.questionbank.mvp.model.ForgetModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;

import java.util.HashMap;

public class ForgetPresenter extends ForgetContract.Presenter {

    private Context mContext;
    private ForgetModel model;

    public ForgetPresenter(Context mContext) {
        this.mContext = mContext;
        model = new ForgetModel();
    }

    @Override
    public void sendSms(String phone, boolean isShowDialog, boolean isShowError) {
        model.sendCode(mContext, phone, isShowDialog, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().sendSmsSuccess((BaseResponse)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    getView().sendSmsFailed("发送短信失败");
            }
        });
    }

    /**
     * A view must be attached when this is called, since bindLifecycle() is read from getView()
     * unchecked.
     */
    @Override
    public void updatePAssword(HashMap<String, Object> map, boolean isShowDialog, boolean isShowError) {
        model.forgetPassword(mContext, map, isShowDialog, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().updatePasswordSuccess((BaseResponse)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // The fixed text replaces the exception's message, so the view learns only that
                // the update failed.
                if (getView() != null)
                    getView().updatePasswordFailed("修改密码失败");
            }
        });
    }
}
