/*
 * Category contract: getCategory delivers a Classify to refreshSuccess.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.Classify;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface ClassifyContract {
    interface View extends BaseView {
        /**
         * Receives the Classify itself, not a BaseResponse wrapper, so no code check is possible
         * here.
         */
        void refreshSuccess(Classify data);
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    //抽象的Presenter要继承BasePresenter
    abstract class Presenter extends BasePresenter<View> {

        /**
         * The second flag is named isBind here instead of isShow.
         */
        public abstract void getCategory(HashMap<String,Object> params , boolean isBind , boolean isCancel);
    }
}
