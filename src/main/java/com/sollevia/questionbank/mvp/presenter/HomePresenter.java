/*
 * Gathers six home-screen requests behind one HomeModel: getVideoCate, getTips, getBanners,
 * setCategory, getOverYearOrMoni and getCategory. Every method forwards the caller's map, the
 * display flags and the view's lifecycle binding, and every success casts to BaseResponse before
 * calling the matching view method. Errors are handled in two ways. getVideoCate, getTips and
 * getBanners show the handled exception message as a toast. setCategory, getOverYearOrMoni and
 * getCategory call a view failure method with fixed text. The methods share only the model and
 * context, and nothing here orders them.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.HomeContract;
import com.sollevia.questionbank.mvp.model.HomeModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;
import com.sollevia.questionbank.utils.ToastUitl;

import java.util.HashMap;

public class HomePresenter extends HomeContract.Presenter {

    private Context mContext;
    private HomeModel model;

    public HomePresenter(Context mContext) {
        this.mContext = mContext;
        model = new HomeModel();
    }


    /**
     * Like every method here, this reads bindLifecycle() from getView() without a check, so a view
     * must be attached when the request starts.
     */
    @Override
    public void getVideoCate(HashMap<String, Object> map, boolean isShowDialog, boolean isShowError) {
        model.getVideoCate(mContext, map, isShowDialog, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // The null check drops a reply that arrives after the view has detached.
                if (getView() != null)
                    getView().dirList((BaseResponse) o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // The toast text comes from ExceptionHandle.handleException, and the view itself
                // gets no failure callback.
                if (getView() != null)
                    ToastUitl.showShort(ExceptionHandle.handleException(e).message);
            }
        });
    }

    @Override
    public void getTips(HashMap<String, Object> map, boolean isShowDialog, boolean isShowError) {
        model.getTips(mContext, map, isShowDialog, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().getTips((BaseResponse)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    ToastUitl.showShort(ExceptionHandle.handleException(e).message);
            }
        });
    }

    @Override
    public void getBanners(HashMap<String, Object> map, boolean isShowDialog, boolean isShowError) {
        model.getBanners(mContext, map, isShowDialog, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().getBanners((BaseResponse)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    ToastUitl.showShort(ExceptionHandle.handleException(e).message);
            }
        });
    }

    /**
     * Unlike the three fetches above, a failure reaches the view through respFailed. The text is
     * fixed, so the exception's details are dropped.
     */
    @Override
    public void setCategory(HashMap<String, Object> map, boolean isShowDialog, boolean isShowError) {
        model.setCategory(mContext, map, isShowDialog, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().respCategory((BaseResponse)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    getView().respFailed("设置失败");
            }
        });
    }

    @Override
    public void getOverYearOrMoni(HashMap<String, Object> map, boolean isShowDialog, boolean isShowError) {
        model.getOverYearsOrMoni(mContext, map, isShowDialog, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().respOverSuccess((BaseResponse)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    getView().respOverFailed("获取失败");
            }
        });
    }

    /**
     * getCategory calls the model's getClassify, and its results go to the refreshSelectClassify
     * callbacks, not to respCategory.
     */
    @Override
    public void getCategory(HashMap<String, Object> map, boolean isShowDialog, boolean isShowError) {
        model.getClassify(mContext, map, isShowDialog, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().refreshSelectClassifySuccess((BaseResponse)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Same fixed text as getOverYearOrMoni's failure, so the view tells them apart
                // only by which callback runs.
                if (getView() != null)
                    getView().refreshSelectClassifyFailed("获取失败");
            }
        });
    }
}
