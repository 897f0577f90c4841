/*
 * Contract for the splash screen: getData sends a parameter map, and the View receives a
 * BaseResponse<Version>; the View declares no failure callback.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.Version;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface SplashContract {

    interface View extends BaseView{

        void getData(BaseResponse<Version> response);

        /**
         * 绑定生命周期
         * @param <T>
         * @return
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<SplashContract.View> {
        /**
         * Its flags are named showHud and showToast.
         */
        public abstract void getData(HashMap<String, Object> map, boolean showHud, boolean showToast);
    }
}
