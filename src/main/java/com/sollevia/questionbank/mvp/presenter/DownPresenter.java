/*
 * Starts payment requests for two channels through a PlayerModel and hands the outcomes to the
 * attached view. Both methods forward the caller's map and display flags with the view's lifecycle
 * binding. Each listener checks the view again before calling it, because the reply can arrive
 * after the view has detached. The two success paths expect different types: wxPay casts to
 * BaseResponse, while alipay casts to AlipayResult.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.AlipayResult;
import com.sollevia.questionbank.mvp.contract.DownContract;
import com.sollevia.questionbank.mvp.model.PlayerModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;

import java.util.HashMap;

public class DownPresenter extends DownContract.Presenter {

    private Context mContext;
    private PlayerModel model;

    public DownPresenter(Context mContext) {
        this.mContext = mContext;
        model = new PlayerModel();
    }

    /**
     * Must be called with a view attached, because bindLifecycle() is read from getView() before
     * the request starts.
     */
    @Override
    public void wxPay(HashMap<String, Object> map, boolean isShowDialog, boolean isShowError) {
        model.wxPay(mContext, map, isShowDialog, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().wxPaySuccess((BaseResponse)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Both payment failures send the same fixed text, so this argument alone does not
                // tell the view the cause.
                if (getView() != null)
                    getView().wxPayFailed("支付失败");
            }
        });
    }

    @Override
    public void alipay(HashMap<String, Object> map, boolean isShowDialog, boolean isShowError) {
        // Calls the model's Alipay method; the map is passed through without any checks here.
        model.Alipay(mContext,map,isShowDialog,isShowError,getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // The cast needs the model to deliver an AlipayResult, not a BaseResponse as on
                // the wxPay path.
                if (getView() != null)
                    getView().alipayPaySuccess((AlipayResult)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    getView().alipayPayFailed("支付失败");
            }
        });
    }
}
