/*
 * Sends a feedback submission through a FeedBackModel and reports the reply to the attached view.
 * The request carries the caller's map, the two display flags and the view's lifecycle binding. On
 * success the result is cast to BaseResponse for refreshSuccess; on failure the handled exception
 * message is shown as a toast, but only while a view is still attached.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.FeedbackContract;
import com.sollevia.questionbank.mvp.model.FeedBackModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;
import com.sollevia.questionbank.utils.ToastUitl;

import java.util.HashMap;

public class FeedbackPresenter extends FeedbackContract.Presenter {

    private Context mContext;
    private FeedBackModel model;

    public FeedbackPresenter(Context mContext) {
        this.mContext = mContext;
        model = new FeedBackModel();
    }

    /**
     * Call only while a view is attached, because getView() is used without a check when the
     * request is built.
     */
    @Override
    public void feedBack(HashMap<String, Object> map, boolean isShowDialog, boolean isShowError) {
        model.feedback(mContext, map, isShowDialog, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().refreshSuccess((BaseResponse)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    ToastUitl.showShort(ExceptionHandle.handleException(e).message);
            }
        });
    }
}
