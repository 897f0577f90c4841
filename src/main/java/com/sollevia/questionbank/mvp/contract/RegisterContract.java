package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface RegisterContract {

    /**
     * Both results arrive as raw BaseResponse, so success carries no typed payload. The failure
     * callbacks carry only a message string.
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
         * 注册回调
         *
         * @param response
         */
        void refreshSuccess(BaseResponse response);

        void refreshFailed(String msg);

        /**
         * 绑定生命周期
         * @param <T>
         * @return
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    /**
     * sendSms takes the mobile number as a plain String, while register takes all its fields in a
     * map.
     */
    abstract class Presenter extends BasePresenter<RegisterContract.View> {
        /**
         * 发送验证码
         * @param mobile
         * @param showLoading
         * @param showError
         */
        public abstract void sendSms(String mobile, boolean showLoading, boolean showError);
        /**
         * 注册
         * @param map
         * @param showLoading
         * @param showError
         */
        public abstract void register(HashMap<String, Object> map, boolean showLoading, boolean showError);
    }
}
