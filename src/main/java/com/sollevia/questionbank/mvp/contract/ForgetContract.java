package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * Contract for the password-reset screen: the View receives results and the Presenter starts the
 * requests.
 */
public interface ForgetContract {

    /**
     * Declares one success and one failure callback for each of the two requests, sending the
     * verification code and updating the password.
     */
    interface View extends BaseView {
        /**
         * 发送验证码回调
         *
         * @param response
         */
        void sendSmsSuccess(BaseResponse response);

        /**
         * 发送验证码失败
         *
         * @param msg
         */
        void sendSmsFailed(String msg);

        /**
         * 更新密码回调
         *
         * @param response
         */
        void updatePasswordSuccess(BaseResponse response);

        /**
         * 更新密码失败
         *
         * @param msg
         */
        void updatePasswordFailed(String msg);

        /**
         * 绑定生命周期
         * @param <T>
         * @return
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<ForgetContract.View> {
        /**
         * 发送验证码
         * @param phone
         * @param showLoading
         * @param showError
         */
        public abstract void sendSms(String phone, boolean showLoading, boolean showError);

        /**
         *更新密码
         * @param map
         * @param showLoading
         * @param showError
         */
        public abstract void updatePAssword(HashMap<String, Object> map, boolean showLoading,boolean showError);
    }
}
