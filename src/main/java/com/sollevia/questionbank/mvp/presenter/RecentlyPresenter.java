/*
 * Fetches and clears the user's recent-study list for a view by handing each request to a
 * RecentlyModel built in the constructor, then reporting back through the contract's view
 * callbacks. Each public method gives the model the stored Context, the caller's parameter map,
 * the cancel/cache flags, the view's lifecycle binding and a listener. The listener casts the
 * result and forwards it only while a view is still attached. A view must be attached when a
 * method is called, because bindLifecycle() is invoked on getView() without a null check.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.RecentlyContract;
import com.sollevia.questionbank.mvp.model.RecentlyModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;

import java.util.HashMap;

public class RecentlyPresenter extends RecentlyContract.Presenter {

    private Context mContext;
    private RecentlyModel model;

    public RecentlyPresenter(Context context) {
        this.mContext = context;
        model = new RecentlyModel();
    }

    @Override
    public void getRecently(HashMap<String, Object> param, boolean cancel, boolean cache) {
        // On failure the ResponeThrowable is dropped, and the view gets a fixed message instead of
        // the error's detail.
        model.getReccentlyStudys(mContext, param, cancel, cache, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().refreshSuccess((BaseListResponse) result);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().refreshFailed("获取失败");
                }
            }
        });
    }

    @Override
    public void clearRecently(HashMap<String, Object> param, boolean cancel, boolean cache) {
        // Follows the same flow as getRecently, but success carries a plain BaseResponse rather
        // than a list response.
        model.clearRecently(mContext, param, cancel, cache,  getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().clearRecentlySuccess((BaseResponse) result);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().clearRecentlyFailed("获取失败");
                }
            }
        });
    }
}
