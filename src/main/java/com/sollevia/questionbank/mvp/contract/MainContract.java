/*
 * Contract for a version check: the Presenter's checkVersion sends a parameter map, and the View
 * gets either a BaseResponse<Version> or a failure message.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.Version;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface MainContract {

    interface View extends BaseView {
        void refreshSuccess(BaseResponse<Version> response);

        void refreshFailed(String msg);

        /**
         * 绑定生命周期
         *
         * @param <T>
         * @return
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<MainContract.View> {
        /**
         * Here the two flags are named showHud and showToast rather than showLoading and
         * showError.
         */
        public abstract void checkVersion(HashMap<String, Object> map, boolean showHud, boolean showToast);
    }
}
