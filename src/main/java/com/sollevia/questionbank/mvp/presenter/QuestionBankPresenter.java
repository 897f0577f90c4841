/*
 * Loads the list of question banks through QuestionBankModel.getQuestionBanks and hands a
 * successful BaseListResponse to the view's refreshSuccess. Failures only show the handled error
 * message as a toast. questionBanks must be called with a view attached, because getView() is read
 * before the request.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.mvp.contract.QuestionBankContract;
import com.sollevia.questionbank.mvp.model.QuestionBankModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;
import com.sollevia.questionbank.utils.ToastUitl;

import java.util.HashMap;

public class QuestionBankPresenter extends QuestionBankContract.Presenter{
    private Context mContext;
    private QuestionBankModel model;
    public QuestionBankPresenter(Context mContext) {
        this.mContext=mContext;
        model=new QuestionBankModel();
    }

    /**
     * 获取题库列表
     *
     * @param params
     * @param showDialog
     * @param isCancel
     */
    @Override
    public void questionBanks(HashMap<String, Object> params, boolean showDialog, boolean isCancel) {
        // A detached view makes this line throw NullPointerException before the request is sent.
        model.getQuestionBanks(mContext, params, showDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView()!=null){
                    // The cast is to BaseListResponse, not BaseResponse, so the model must deliver
                    // the list type.
                    getView().refreshSuccess((BaseListResponse) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView()!=null){
                    // On failure the view gets no call, only the toast while it is attached.
                    ToastUitl.showShort(ExceptionHandle.handleException(e).message);
                }
            }
        });
    }
}
