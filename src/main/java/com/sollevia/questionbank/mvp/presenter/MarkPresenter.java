/*
 * Sends two kinds of question requests through a MarkModel: markQuestion calls markQuestions, and
 * recordQuestion calls recordQuestions. Each forwards the caller's map, the display flags and the
 * view's lifecycle binding, casts success to BaseResponse, and reports failure with its own fixed
 * text. The two calls share no state here, so the presenter neither orders nor combines them.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.MarkContract;
import com.sollevia.questionbank.mvp.model.MarkModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;

import java.util.HashMap;

public class MarkPresenter extends MarkContract.Presenter {

    private Context mContext;
    private MarkModel model;

    public MarkPresenter(Context mContext) {
        this.mContext = mContext;
        model = new MarkModel();
    }

    /**
     * Must be called while a view is attached, since bindLifecycle() is read from getView()
     * unchecked.
     */
    @Override
    public void markQuestion(HashMap<String, Object> map, boolean isShowDialog, boolean isShowError) {
        model.markQuestions(mContext, map, isShowDialog, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().refreshSuccess((BaseResponse)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Each request has its own failure callback and text, so the view can tell which
                // of the two failed.
                if (getView() != null)
                    getView().refreshFailed("打分失败");
            }
        });
    }

    @Override
    public void recordQuestion(HashMap<String, Object> map, boolean isShowDialog, boolean isShowError) {
        model.recordQuestions(mContext, map, isShowDialog, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // The cast needs a BaseResponse; any other result type from the model raises
                // ClassCastException here.
                if (getView() != null)
                    getView().recordQuestionsSuccess((BaseResponse)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    getView().recordQuestionsFailed("记录失败");
            }
        });
    }
}
