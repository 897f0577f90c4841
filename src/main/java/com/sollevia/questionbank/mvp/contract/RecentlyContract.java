/*
 * Contract for recently answered questions: getRecently loads them and clearRecently clears them,
 * each taking a HashMap<String, Object> plus showLoading and showError flags, and the View has a
 * success and a String-message failure callback for each.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.Recently;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface RecentlyContract {
    interface View extends BaseView {
        /**
         * 获取最近做过的题目
         *
         * @param response
         */
        void refreshSuccess(BaseListResponse<Recently> response);
        /**
         * Failure counterpart of refreshSuccess.
         */
        void refreshFailed(String msg);

        /**
         * 清空做过的题目
         * @param response
         */
        void clearRecentlySuccess(BaseResponse response);
        /**
         * Failure counterpart of clearRecentlySuccess, which receives an untyped BaseResponse.
         */
        void clearRecentlyFailed(String msg);

        /**
         * 绑定生命周期
         * @param <T>
         * @return
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    /**
     * Both request docs name uid as the map's key.
     */
    abstract class Presenter extends BasePresenter<RecentlyContract.View> {
        /**
         * 获取最近做过的题目的接口
         * @param map uid
         * @param showLoading
         * @param showError
         */
        public abstract void getRecently(HashMap<String, Object> map, boolean showLoading,boolean showError);

        /**
         * 清空答过题目的接口
         * @param map uid
         * @param showLoading
         * @param showError
         */
        public abstract void clearRecently(HashMap<String,Object> map, boolean showLoading, boolean showError);
    }
}
