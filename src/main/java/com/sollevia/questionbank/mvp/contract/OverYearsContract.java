/*
 * Contract for past-year or mock-exam records: getOverYears sends a parameter map with showLoading
 * and showError flags, and the View receives the result or a failure message.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface OverYearsContract {

    interface View extends BaseView {

        /**
         * Takes a raw BaseResponse, so callers must know the payload type themselves.
         */
        void refreshSuccess(BaseResponse baseResponse);

        void refreshFailed(String msg);

        /**
         * 绑定生命周期
         *
         * @param <T>
         * @return
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<OverYearsContract.View> {
        /**
         * 模拟考试或者历年真题记录的接口
         * @param map
         * @param showLoading
         * @param showError
         */
        public abstract void getOverYears(HashMap<String,Object> map, boolean showLoading, boolean showError);
    }
}
