/*
 * Pairs a login view with its presenter. The presenter's login and sendSms report back through the
 * matching success or failure methods on the View. bindLifecycle gives the presenter a transformer
 * to apply to its streams.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.Login;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface ALoginContract {
    interface View extends BaseView {
        void loginSuccess(BaseResponse<Login> response);
        void loginFailed(String message);
        void sendSms(BaseResponse response);
        void sendSmsFailed(String message);
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    //抽象的Presenter要继承BasePresenter
    abstract class Presenter extends BasePresenter<View> {


        public abstract void login(HashMap<String,Object> params , boolean isShow,boolean isCancel);
        /**
         * Takes the mobile number as a plain string instead of a parameter map.
         */
        public abstract void sendSms(String mobile, boolean isShow,boolean isCancel);
    }


}
