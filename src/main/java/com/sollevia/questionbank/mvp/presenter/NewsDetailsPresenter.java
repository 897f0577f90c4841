/*
 * Bridges a news-details screen to NewDetailsModel by handing each request's arguments, the stored
 * Context and the view's bindLifecycle() result to the matching model call, then sending the
 * asynchronous result back to the view. Each of the four requests has its own success callback on
 * the view. Every failure shows the message from ExceptionHandle.handleException as a short toast
 * and never reaches the view. The model is built once in the constructor and shared by all
 * requests, and a view must be attached when any request starts, because getView() is read without
 * a check.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.NewsDetailsContract;
import com.sollevia.questionbank.mvp.model.NewDetailsModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;
import com.sollevia.questionbank.utils.ToastUitl;

import java.util.HashMap;

public class NewsDetailsPresenter extends NewsDetailsContract.Presenter {

    /**
     * Context passed into every model call and held for the presenter's lifetime.
     */
    private Context mContext;
    private NewDetailsModel model;

    public NewsDetailsPresenter(Context mContext) {
        this.mContext = mContext;
        // Created eagerly, so the request methods can use the model without checking for null.
        model = new NewDetailsModel();
    }
    /**
     * 获取新闻详情
     *
     * @param id
     * @param showDialog
     * @param isCancel
     */
    @Override
    public void getNewsDetails(int id, boolean showDialog, boolean isCancel) {
        // getView() is dereferenced before the request starts with no null check, so calling this
        // with no view attached throws NullPointerException.
        model.getNewsDetails(mContext, id, showDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // The callback runs after the request finishes, when the view may already be
                // detached, so it is checked again and a late result is dropped.
                if (getView() != null) {
                    // Unlike the other requests here, the raw object is passed on without a cast.
                    getView().refreshSuccess(o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    // The toast appears only while a view is attached, and the view gets no
                    // failure callback.
                    ToastUitl.showShort(ExceptionHandle.handleException(e).message);
                }
            }
        });
    }

    /**
     * 评论
     *
     * @param params
     * @param showDialog
     * @param isCancel
     */
    @Override
    public void comment(HashMap<String, Object> params, boolean showDialog, boolean isCancel) {
        model.comment(mContext, params, showDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    // The cast assumes the model delivers a BaseResponse, and any other runtime
                    // type throws ClassCastException inside this callback.
                    getView().commentResp((BaseResponse) o);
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
     * 收藏
     *
     * @param params
     * @param showDialog
     * @param isCancel
     */
    @Override
    public void collection(HashMap<String, Object> params, boolean showDialog, boolean isCancel) {
        // The presenter method is named collection, but it forwards to model.collect with the same
        // params map and flags.
        model.collect(mContext, params, showDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().collectionResp((BaseResponse) o);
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
     * 是否收藏
     *
     * @param params
     * @param showDialog
     * @param isCancel
     */
    @Override
    public void isCollection(HashMap<String, Object> params, boolean showDialog, boolean isCancel) {
        model.isCollection(mContext, params, showDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    // A success goes to the view method with the same name as this presenter
                    // method, isCollection.
                    getView().isCollection((BaseResponse) o);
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
}
