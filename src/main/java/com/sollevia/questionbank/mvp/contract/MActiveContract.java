/*
 * Declares an MVP contract for two paged lists: a Presenter bound to MActiveContract.View requests
 * MActive items and ActiveCode items, and the View receives each as a BaseResponse wrapping a
 * BasePage, or a String message. Both Presenter methods take a HashMap<String, Object> plus
 * showLoading and showError flags.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.ActiveCode;
import com.sollevia.questionbank.bean.BasePage;
import com.sollevia.questionbank.bean.MActive;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface MActiveContract {

    interface View extends BaseView {
        /**
         * 获取系列课程回调
         *
         * @param response
         */
        void refreshSuccess(BaseResponse<BasePage<MActive>> response);

        void refreshMsg(String text);

        void refreshActiveCodeListSuccess(BaseResponse<BasePage<ActiveCode>> response);
        void refreshActiveCodeListMsg(String msg);
        /**
         * 绑定生命周期
         *
         * @param <T>
         * @return
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 获取系列课程
         *
         * @param map "user_id"
         */
        public abstract void getmActivies(HashMap<String, Object> map, boolean showLoading, boolean showError);

        /**
         * Its results match refreshActiveCodeListSuccess and refreshActiveCodeListMsg by name.
         */
        public abstract void getActiveCodes(HashMap<String, Object> map, boolean showLoading, boolean showError);
    }
}
