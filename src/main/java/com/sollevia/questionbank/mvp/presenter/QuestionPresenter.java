/*
 * Drives a question-answering screen through QuestionModel with four requests: fetching questions,
 * scoring, recording the last answer, and marking a question. Each forwards params, dialog flags
 * and the view's lifecycle binding to the model and returns results through view callbacks.
 * Fetching and scoring both report success through a method named refreshSuccess, one passing a
 * BaseListResponse and the other a BaseResponse. Scoring and recording failures give the view
 * fixed messages, while fetch and mark failures only show a toast.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.QuestionContract;
import com.sollevia.questionbank.mvp.model.QuestionModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;
import com.sollevia.questionbank.utils.ToastUitl;

import java.util.HashMap;

public class QuestionPresenter extends QuestionContract.Presenter {
    private Context mContext;
    private QuestionModel model;

    public QuestionPresenter(Context mContext) {
        this.mContext = mContext;
        model = new QuestionModel();
    }

    /**
     * 打分
     *
     * @param params
     * @param showDialog
     * @param isCancel
     */
    @Override
    public void markQuestion(HashMap<String, Object> params, boolean showDialog, boolean isCancel) {
        // getView() is read before the request, so calling this with no view attached throws
        // NullPointerException.
        model.markQuestions(mContext, params, showDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    // The static type here is BaseResponse, while the refreshSuccess call in
                    // getQuestions passes a BaseListResponse.
                    getView().refreshSuccess((BaseResponse) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    // Only scoring failures reach refreshFailed, because a getQuestions failure
                    // shows a toast instead.
                    getView().refreshFailed("打分失败");
                }
            }
        });
    }

    /**
     * 获取题目
     *
     * @param params
     * @param showDialog
     * @param isCancel
     */
    @Override
    public void getQuestions(HashMap<String, Object> params, boolean showDialog, boolean isCancel) {

        // The request goes to model.getQuestions with the caller's params map passed through
        // untouched.
        model.getQuestions(mContext, params, showDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    // This cast assumes the model delivers a BaseListResponse for the question
                    // list.
                    getView().refreshSuccess((BaseListResponse) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    ToastUitl.showShort(ExceptionHandle.handleException(e).message);
                }
            }
        });
    }

    /**
     * 记录最后一次作答
     *
     * @param params
     * @param showDialog
     * @param isCancel
     */
    @Override
    public void recordLastAnswer(HashMap<String, Object> params, boolean showDialog, boolean isCancel) {
        // The single-answer record is forwarded to model.recordAnswers.
        model.recordAnswers(mContext, params, showDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().recordLastAnswerSuccess((BaseResponse) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    // The exception is not inspected, so every failure maps to this one message.
                    getView().recordLastAnswerFailed("记录失败");
                }
            }
        });
    }

    /**
     * 问题标记
     * @param params
     * @param showDialog
     * @param isCancel
     */
    @Override
    public void questionMark(HashMap<String, Object> params, boolean showDialog, boolean isCancel) {
        model.questionMark(mContext, params, showDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    // A successful mark goes to refreshMark and does not reuse refreshSuccess.
                    getView().refreshMark((BaseResponse) o);
                }

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    // A failed mark leaves the view without a callback and only shows the handled
                    // message while the view is attached.
                    ToastUitl.showShort(ExceptionHandle.handleException(e).message);
                }
            }
        });
    }
}
