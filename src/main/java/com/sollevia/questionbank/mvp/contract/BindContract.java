/*
 * Phone-binding contract: bindPhone answers with a ThirdLogin through refreshBindSuccess or
 * refreshBindFailed. sendSms answers through the refreshSendSms pair.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.ThirdLogin;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface BindContract {
    interface View extends BaseView {
        /**
         * The payload is a ThirdLogin rather than a plain code.
         */
        void refreshBindSuccess(BaseResponse<ThirdLogin> response);
        void refreshBindFailed(String message);
        void refreshSendSmsSuccess(BaseResponse response);
        void refreshSendSmsFailed(String message);
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    //抽象的Presenter要继承BasePresenter
    abstract class Presenter extends BasePresenter<View> {


        public abstract void bindPhone(HashMap<String,Object> params , boolean isShow,boolean isCancel);
        /**
         * Takes the mobile number directly instead of a parameter map.
         */
        public abstract void sendSms(String mobile, boolean isShow,boolean isCancel);
    }
}
