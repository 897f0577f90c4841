/*
 * Payment contract: wxPay returns a WeChat Pay order through wxPaySuccess or wxPayFailed, and
 * alipay reports through alipayPaySuccess or alipayPayFailed.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.AlipayResult;
import com.sollevia.questionbank.wxapi.WxPayResult;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface DownContract {

    interface View extends BaseView {
        /**
         * The WeChat result comes wrapped in a BaseResponse with a code.
         */
        void wxPaySuccess(BaseResponse<WxPayResult> response);
        void wxPayFailed(String message);

        /**
         * The Alipay result comes as a bare AlipayResult, without a BaseResponse wrapper.
         */
        void alipayPaySuccess(AlipayResult alipayResult);

        void alipayPayFailed(String message);

        <T> ObservableTransformer<T, T> bindLifecycle();

    }

    //抽象的Presenter要继承BasePresenter
    abstract class Presenter extends BasePresenter<View> {

        public abstract void wxPay(HashMap<String,Object> params , boolean isShow,boolean isCancel);
        public abstract void alipay(HashMap<String,Object> params , boolean isShow,boolean isCancel);
    }

}
