/*
 * Sends a verification code and binds a phone number through BindModel, reporting both outcomes to
 * the view. sendSms takes a bare email string, while bindPhone takes a parameter map. Both pass
 * the stored Context, the two display flags and the view's lifecycle binding to the model.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.BindContract;
import com.sollevia.questionbank.mvp.model.BindModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;

import java.util.HashMap;

public class BindPresenter extends BindContract.Presenter {
    private Context mContext;
    private BindModel model;

    /**
     * The Context is kept for the presenter's lifetime and handed to every model call.
     */
    public BindPresenter(Context mContext) {
        this.mContext = mContext;
        model = new BindModel();
    }

    @Override
    public void sendSms(String email, boolean isShow, boolean isShowError) {
        // getView() must be non-null here, since bindLifecycle() is read before the request
        // starts; the callbacks check again before using the view.
        model.sendSms(mContext, email, isShow, isShowError, getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null)
                            getView().refreshSendSmsSuccess((BaseResponse) o);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Errors are not inspected; the view always receives the same fixed
                        // message, which is separate from the one bindPhone sends.
                        if (getView() != null)
                            getView().refreshSendSmsFailed("发送失败");
                    }
                });
    }

    @Override
    public void bindPhone(HashMap<String, Object> stringObjectHashMap, boolean isShow, boolean isShowError) {
        model.bindMobile(mContext, stringObjectHashMap, isShow, isShowError, getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null)
                            getView().refreshBindSuccess((BaseResponse) o);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null)
                            getView().refreshBindFailed("绑定失败");
                    }
                });
    }
}
