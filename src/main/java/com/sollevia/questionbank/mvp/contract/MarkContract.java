/*
 * Contract for marking questions and recording answered questions: each of the two Presenter
 * requests takes a HashMap<String, Object> plus showLoading and showError flags, and the View has
 * a success and a String-message failure callback per request.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.Mark;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface  MarkContract {

    interface View extends BaseView {

        /**
         * 标记题目回调
         *
         * @param response
         */
        void refreshSuccess(BaseResponse<Mark> response);
        /**
         * Failure counterpart of refreshSuccess; it receives a message instead of a Mark.
         */
        void refreshFailed(String msg);

        /**
         * 记录做题回调
         *
         * @param response
         */
        void recordQuestionsSuccess(BaseResponse response);
        /**
         * Its success counterpart takes a raw BaseResponse, so no typed payload is exposed for
         * recording.
         */
        void recordQuestionsFailed(String msg);

        /**
         * 绑定生命周期
         * @param <T>
         * @return
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<MarkContract.View> {
        /**
         * 标记题目
         * @param map
         * @param showLoading
         * @param showError
         */
        public abstract void markQuestion(HashMap<String, Object> map,boolean showLoading,boolean showError);

        /**
         * 记录做题
         * @param map
         * @param showLoading
         * @param showError
         */
        public abstract void recordQuestion(HashMap<String, Object> map,boolean showLoading,boolean showError);
    }
}
