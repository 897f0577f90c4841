/*
 * Feedback contract: feedBack sends a parameter map and answers through refreshSuccess or
 * refreshFailed.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface FeedbackContract {
    interface View extends BaseView {

        /**
         * Receives the raw response, so the caller checks its code.
         */
        void refreshSuccess(BaseResponse response);
        void refreshFailed(String message);
        <T> ObservableTransformer<T, T> bindLifecycle();



        }
        //抽象的Presenter要继承BasePresenter
        abstract class Presenter extends BasePresenter<FeedbackContract.View> {


                    /**
                     * Presenter is a member of FeedbackContract itself, typed on
                     * FeedbackContract.View.
                     */
                    public abstract void feedBack(HashMap<String, Object> params , boolean isShow, boolean isCancel);
                }

}
