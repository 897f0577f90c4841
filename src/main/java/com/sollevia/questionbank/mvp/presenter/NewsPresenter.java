/*
 * Loads the news list by passing the query map, dialog flags and the view's lifecycle binding to
 * NewsModel.getNews. A successful result goes to the view as a BaseResponse, and a failure only
 * shows the handled error message as a toast. getNewsList must be called while a view is attached,
 * because getView() is read before the request starts.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.NewsContract;
import com.sollevia.questionbank.mvp.model.NewsModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;
import com.sollevia.questionbank.utils.ToastUitl;

import java.util.HashMap;

public class NewsPresenter extends NewsContract.Presenter {

    private Context mContext;
    private NewsModel model;

    public NewsPresenter(Context mContext) {
        this.mContext = mContext;
        model = new NewsModel();
    }

    /**
     * 获取新闻列表
     *
     * @param params
     * @param showDialog
     * @param isCancel
     */
    @Override
    public void getNewsList(HashMap<String, Object> params, boolean showDialog, boolean isCancel) {
        model.getNews(mContext, params, showDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    // The cast assumes the model delivers a BaseResponse, and another runtime type
                    // would throw ClassCastException here.
                    getView().refreshSuccess((BaseResponse) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    // The view receives no failure callback, only this toast, and only while it is
                    // still attached.
                    ToastUitl.showShort(ExceptionHandle.handleException(e).message);
                }
            }
        });
    }
}
