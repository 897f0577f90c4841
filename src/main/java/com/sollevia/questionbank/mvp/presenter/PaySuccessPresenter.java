/*
 * Serves the screen shown after a payment through MActiveModel. getActiveCodes loads the
 * activation-code list, and active binds a code, each passing params, dialog flags and the view's
 * lifecycle binding to the model. Results go back through view callbacks, and failures give fixed
 * messages instead of the error's text. A failed bind also stores an empty "is_play" preference,
 * as PayPresenter.active does, but a failed list load does not.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.PaymentSucessContract;
import com.sollevia.questionbank.mvp.model.MActiveModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;

import java.util.HashMap;

public class PaySuccessPresenter  extends PaymentSucessContract.Presenter {
    private Context mContext;
    private MActiveModel model;
    public PaySuccessPresenter(Context mContext) {
        this.mContext=mContext;
        model=new MActiveModel();
    }

    /**
     * 获取激活码列表
     *
     * @param params
     * @param showDialog
     * @param cancel
     */
    @Override
    public void getActiveCodes(HashMap<String, Object> params, boolean showDialog, boolean cancel) {
        // Reads getView() before the request, so a view must be attached when getActiveCodes is
        // called.
        model.getActivieCodeList(mContext, params, showDialog, cancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView()!=null){
                    getView().refreshActiveCodeListSuccess((BaseResponse) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView()!=null){
                    // A list failure only reports a fixed message and leaves the shared
                    // preferences untouched.
                    getView().refreshActiveCodeListMsg("获取失败");
                }
            }
        });
    }

    /**
     * 绑定激活码
     *
     * @param params
     * @param showDialog
     * @param isCancel
     */
    @Override
    public void active(HashMap<String, Object> params, boolean showDialog, boolean isCancel) {
        model.userActiveCode(mContext, params, showDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView()!=null){
                    getView().activeSuccess((BaseResponse) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // This is written before the view check, so it runs on every failed bind, even
                // after the view has detached.
                BaseApplication.getSharedPreferences().
                        putString("is_play", "");
                if (getView()!=null){
                    getView().activeFailed("支付失败");
                }
            }
        });
    }

}
