/*
 * Issues two independent requests through one MActiveModel, getmActivies and getActiveCodes, and
 * sends their BaseResponse results to separate view callbacks. Both forward the caller's map, the
 * display flags and the view's lifecycle binding, and both check the view again in their
 * listeners. They fail differently: getmActivies shows the handled exception message as a toast,
 * while getActiveCodes calls refreshActiveCodeListMsg with fixed text.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.MActiveContract;
import com.sollevia.questionbank.mvp.model.MActiveModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;
import com.sollevia.questionbank.utils.ToastUitl;

import java.util.HashMap;

public class MActivePresenter extends MActiveContract.Presenter {

    private Context mContext;
    private MActiveModel model;

    public MActivePresenter(Context mContext) {
        this.mContext = mContext;
        model = new MActiveModel();
    }

    /**
     * A view must be attached here, because getView() is used without a check to get the lifecycle
     * binding.
     */
    @Override
    public void getmActivies(HashMap<String, Object> map, boolean isShowDialog, boolean isShowError) {
        model.getActivies(mContext, map, isShowDialog, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().refreshSuccess((BaseResponse)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Only a toast is shown, so the view gets no callback when this request fails.
                if (getView() != null)
                    ToastUitl.showShort(ExceptionHandle.handleException(e).message);
            }
        });
    }

    @Override
    public void getActiveCodes(HashMap<String, Object> map, boolean isShowDialog, boolean isShowError) {
        // Calls the model's getActivieCodeList; both success and failure go to the code-list
        // callbacks on the view.
        model.getActivieCodeList(mContext, map, isShowDialog, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().refreshActiveCodeListSuccess((BaseResponse)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // The failure text is fixed, so the exception's details do not reach the view.
                if (getView() != null)
                    getView().refreshActiveCodeListMsg("获取失败");
            }
        });
    }
}
