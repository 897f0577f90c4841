/*
 * Pairs an about-us view with a presenter whose getCustomer request reports a Customer through
 * refreshSuccess.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.Customer;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface AboutUsContract {
    interface View extends BaseView {
        /**
         * Only a success callback exists, so a failed request has no matching View method.
         */
        void refreshSuccess(BaseResponse<Customer> response);
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    //抽象的Presenter要继承BasePresenter
    abstract class Presenter extends BasePresenter<View> {


        public abstract void getCustomer(HashMap<String,Object> params , boolean isShow,boolean isCancel);

    }

}
