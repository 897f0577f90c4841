/*
 * Contract for payment and code activation: the Presenter has three requests (WeChat pay, Alipay
 * and activation), each taking a HashMap<String, Object> plus showLoading and showError flags, and
 * the View has a success and a String-message failure callback for each.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.AlipayResult;
import com.sollevia.questionbank.wxapi.WxPayResult;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface PayContract {

    interface View extends BaseView {

        /**
         * 微信支付回调
         *
         * @param response
         */
        void wxPaySuccess(BaseResponse<WxPayResult> response);
        void wxPayFailed(String msg);

        /**
         * 支付宝支付回调
         *
         * @param response
         */
        void alipayPaySuccess(AlipayResult response);
        /**
         * Unlike the WeChat path, the Alipay success callback receives an AlipayResult directly
         * rather than a BaseResponse wrapper.
         */
        void alipayPayFailed(String msg);
        /**
         * 使用激活码激活
         */
        void activeSuccess(BaseResponse response);
        /**
         * Its success counterpart activeSuccess receives a raw BaseResponse with no typed payload.
         */
        void activeFailed(String msg);

        /**
         * 绑定生命周期
         * @param <T>
         * @return
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    /**
     * Bound to PayContract.View through BasePresenter's type parameter.
     */
    abstract class Presenter extends BasePresenter<PayContract.View> {
        /**
         * 微信支付
         * @param map
         * @param showLoading
         * @param showError
         */
        public abstract void wxPay(HashMap<String,Object> map, boolean showLoading, boolean showError);

        /**
         * 支付宝支付
         * @param map
         * @param showLoading
         * @param showError
         */
        public abstract void alipay(HashMap<String,Object> map, boolean showLoading, boolean showError);

        /**
         * 激活码激活
         * @param map
         * @param showLoading
         * @param showError
         */
        public abstract void active(HashMap<String,Object> map, boolean showLoading, boolean showError);
    }
}
