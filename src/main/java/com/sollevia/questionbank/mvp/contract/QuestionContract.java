/*
 * Contract for answering questions: the Presenter fetches questions, marks a question, loads a
 * question's mark and records the last answered question, each via a HashMap<String, Object> plus
 * showLoading and showError flags, and the View receives lists, Mark payloads or plain messages.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.Mark;
import com.sollevia.questionbank.bean.Question;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface QuestionContract {

    /**
     * refreshSuccess is overloaded, one taking BaseListResponse<Question> and one
     * BaseResponse<Mark>; Java picks between them by the argument's static type.
     */
    interface View extends BaseView {
        /**
         * 获取题目回调
         *
         * @param response
         */
        void refreshSuccess(BaseListResponse<Question> response);

        /**
         * 获取某道题目的被标记内容
         *
         * @param response
         */
        void refreshMark(BaseResponse<Mark> response);
        void refreshMarkFailed(String msg);

        /**
         * 获取某道题的答案回调
         *
         * @param response
         */
        void refreshSuccess(BaseResponse<Mark> response);

        /**
         * 记录最后一道回答的题目的回调
         *
         * @param response
         */
        void recordLastAnswerSuccess(BaseResponse response);
        void recordLastAnswerFailed(String msg);

        /**
         * General failure callback, separate from refreshMarkFailed and recordLastAnswerFailed.
         */
        void refreshFailed(String msg);

        /**
         * 绑定生命周期
         * @param <T>
         * @return
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<QuestionContract.View> {
        /**
         * 获取题目
         * @param map  "single_id"
         * @param showLoading
         * @param showError
         */
        public abstract void getQuestions(HashMap<String,Object> map, boolean showLoading,boolean showError);

        public abstract void markQuestion(HashMap<String,Object> map, boolean showLoading, boolean showError);

        /**
         * markQuestion and questionMark differ only in word order and have identical parameters,
         * so the method name and map contents alone tell them apart.
         */
        public abstract void questionMark(HashMap<String,Object> map, boolean showLoading, boolean showError);

        public abstract void recordLastAnswer(HashMap<String,Object> map, boolean showLoading, boolean showError);

    }
}
