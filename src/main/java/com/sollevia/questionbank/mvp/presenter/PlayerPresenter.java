/*
 * Backs a video player screen with PlayerModel. It fetches the video directory, sets the
 * last-played time, and starts wxPay or Alipay payments. Directory and time results go to dirList
 * and videoHistory, and failures of those two only show the handled error as a toast. Payment
 * outcomes go to separate success and failure callbacks with a fixed failure text, and unlike
 * PayPresenter these failure paths leave the "is_play" preference alone. Each method reads
 * getView() before its request, so a view must be attached.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.AlipayResult;
import com.sollevia.questionbank.mvp.contract.PlayerContract;
import com.sollevia.questionbank.mvp.model.PlayerModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;
import com.sollevia.questionbank.utils.ToastUitl;

import java.util.HashMap;

public class PlayerPresenter extends PlayerContract.Presenter{
    private Context mContext;
    private PlayerModel model;

    public PlayerPresenter(Context mContext) {
        this.mContext=mContext;
        model=new PlayerModel();
    }
    /**
     * 获取视频目录
     *
     * @param params
     * @param showDialog
     * @param isCancel
     */
    @Override
    public void getVideoCate(HashMap<String, Object> params, boolean showDialog, boolean isCancel) {
        // The success value is cast to BaseResponse for dirList, and a different runtime type
        // would throw ClassCastException.
        model.getVideoCate(mContext, params, showDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView()!=null){
                    getView().dirList((BaseResponse) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView()!=null){
                    ToastUitl.showShort(ExceptionHandle.handleException(e).message);
                }
            }
        });
    }

    /**
     * 设置最后播放
     *
     * @param params
     * @param showDialog
     * @param isCancel
     */
    @Override
    public void setVideoTime(HashMap<String, Object> params, boolean showDialog, boolean isCancel) {
        // params is forwarded as-is, and the model decides which keys are sent.
        model.setVideoTime(mContext, params, showDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView()!=null){
                    // A successful time update is reported through videoHistory rather than
                    // through a success callback named after this method.
                    getView().videoHistory((BaseResponse) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView()!=null){
                    ToastUitl.showShort(ExceptionHandle.handleException(e).message);
                }
            }
        });
    }

    /**
     * 微信支付
     *
     * @param params
     * @param showDialog
     * @param isCancel
     */
    @Override
    public void wxPay(HashMap<String, Object> params, boolean showDialog, boolean isCancel) {
        model.wxPay(mContext, params, showDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView()!=null){
                    getView().wxPaySuccess((BaseResponse) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // The error object is ignored, so the view always gets the same fixed text, and no
                // preference is written here.
                if (getView()!=null){
                    getView().wxPayFailed("支付失败");
                }
            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param params
     * @param showDialog
     * @param isCancel
     */
    @Override
    public void alipay(HashMap<String, Object> params, boolean showDialog, boolean isCancel) {
        model.Alipay(mContext, params, showDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView()!=null){
                    // This cast expects an AlipayResult, not the BaseResponse used for wxPay.
                    getView().alipayPaySuccess((AlipayResult) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView()!=null){
                    getView().alipayPayFailed("支付失败");
                }
            }
        });
    }
}
