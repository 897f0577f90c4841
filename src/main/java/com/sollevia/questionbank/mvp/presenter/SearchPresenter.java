/*
 * Backs a search screen with four requests to one SearchModel: loading and deleting search
 * records, fetching search results, and a searchNew call. Each method passes the stored Context,
 * the parameter map, the cancel/cache flags and the view's lifecycle binding. Its listener casts
 * the reply to a list or plain response before handing it to the matching view callback. Record
 * errors are shown as a toast, while result errors go to the view as a fixed message. The view
 * must be attached when any method is called.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.SearchContract;
import com.sollevia.questionbank.mvp.model.SearchModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;
import com.sollevia.questionbank.utils.ToastUitl;

import java.util.HashMap;

public class SearchPresenter extends SearchContract.Presenter {
    private Context mContext;
    private SearchModel model;

    public SearchPresenter(Context mContext) {
        this.mContext = mContext;
        model = new SearchModel();
    }

    @Override
    public void getSearchRecord(HashMap<String, Object> param, boolean cancel, boolean cache) {
        model.searchRecords(mContext, param, cancel, cache, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().refreshSuccess((BaseListResponse) result);
                }
            }

            // The error passes through ExceptionHandle.handleException and its message is toasted.
            // The toast is skipped once the view has detached, even though the toast itself does
            // not use the view.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    ToastUitl.showShort(ExceptionHandle.handleException(e).message);
                }
            }
        });
    }

    @Override
    public void deleteSearch(HashMap<String, Object> param, boolean cancel, boolean cache) {
        model.deleteSearch(mContext, param, cancel, cache, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().deleteSearch((BaseResponse) result);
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

    @Override
    public void searchResult(HashMap<String, Object> param, boolean cancel, boolean cache) {
        model.searchResult(mContext, param, cancel, cache, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().refreshSearchResult((BaseListResponse) result);
                }
            }

            // Unlike the record calls, failure here goes to the view's refreshSearchResultFailed
            // with a fixed message rather than to a toast.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().refreshSearchResultFailed("搜索失败");
                }
            }
        });
    }

    @Override
    public void searchNew(HashMap<String, Object> param, boolean cancel, boolean cache) {
        model.searchNew(mContext, param, cancel, cache, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().searchNew((BaseResponse) result);
                }
            }

            // searchNew shares refreshSearchResultFailed with searchResult, so the view cannot
            // tell from this callback which of the two requests failed.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().refreshSearchResultFailed("搜索失败");
                }
            }
        });
    }
}
