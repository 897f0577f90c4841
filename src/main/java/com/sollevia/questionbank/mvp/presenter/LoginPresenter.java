/*
 * Handles three sign-in requests through one LoginModel: an account login from a map, an SMS code
 * request for a phone number, and loginForWxQQ. Each forwards the display flags and the view's
 * lifecycle binding, and checks the view again in its callbacks, since replies can arrive after
 * the view has detached. Failure handling differs per method. login both shows a toast with the
 * handled message and calls loginFailed with the raw exception message; sendSms only shows a
 * toast; loginForWxQQ only calls loginFailed.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.LoginContract;
import com.sollevia.questionbank.mvp.model.LoginModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;
import com.sollevia.questionbank.utils.ToastUitl;

import java.util.HashMap;

/**
 * 登录
 */
public class LoginPresenter extends LoginContract.Presenter {

    /**
     * Created at field initialisation, so it exists before the constructor body runs; the other
     * presenters create their model inside the constructor.
     */
    private LoginModel model = new LoginModel();
    private Context mContext;

    public LoginPresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 登陆
     */
    @Override
    public void login(HashMap<String, Object> map, boolean isShowDialog, boolean isShowError) {
        // bindLifecycle() is read from getView() without a check, so login must be started while a
        // view is attached.
        model.login(mContext, map, isShowDialog, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                             if (getView() != null){
                                 // result runs before setMsg, so the view receives the response
                                 // first and then the fixed success text.
                                 getView().result((BaseResponse) o);
                                 getView().setMsg("请求成功");
                             }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                             // The two null checks are separate. The toast shows the text from
                             // handleException, while loginFailed gets e.message directly, without
                             // that processing.
                             if (getView() != null)
                                 ToastUitl.showShort(ExceptionHandle.handleException(e).message);
                             if (getView() != null) getView().loginFailed(e.message);
            }
        });
    }

    /**
     * 发送验证码
     *
     * @param phone
     */
    @Override
    public void sendSms(String phone, final boolean isShowDialog, final boolean isShowError) {
        // isShowDialog and isShowError are declared final but only forwarded; the listener never
        // reads them.
        model.sendCode(mContext, phone, isShowDialog, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().sendSms((BaseResponse)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    ToastUitl.showShort(ExceptionHandle.handleException(e).message);
            }
        });
    }

    /**
     * 获取qq或者微信登录信息
     *
     * @param isShowDialog
     * @param isShowError
     */
    @Override
    public void loginForWxQQ(HashMap<String, Object> map, boolean isShowDialog, boolean isShowError) {
        model.wxQQLogin(mContext, map, isShowDialog, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().wxQQResult((BaseResponse) o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Unlike login, no toast is shown here; the raw exception message goes straight to
                // loginFailed, the same callback login's error path uses.
                if (getView() != null)
                    getView().loginFailed(e.message);
            }
        });
    }
}
