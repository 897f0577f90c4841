/*
 * Contract for loading question banks: questionBanks sends a HashMap<String, Object> with
 * showLoading and showError flags, and the View receives QuestionBank items in a BaseListResponse
 * or a failure message.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.QuestionBank;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface QuestionBankContract {

    interface View extends BaseView {
        /**
         * 获取题库回调
         *
         * @param response
         */
        void refreshSuccess(BaseListResponse<QuestionBank> response);
        /**
         * Failure counterpart of refreshSuccess, carrying only the message.
         */
        void refreshFailed(String msg);

        /**
         * 绑定生命周期
         * @param <T>
         * @return
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    /**
     * Bound to QuestionBankContract.View through BasePresenter's type parameter.
     */
    abstract class Presenter extends BasePresenter<QuestionBankContract.View> {
        /**
         * 获取题库的接口
         * @param map
         * @param showLoading
         * @param showError
         */
        public abstract void questionBanks(HashMap<String, Object> map, boolean showLoading, boolean showError);
    }
}
