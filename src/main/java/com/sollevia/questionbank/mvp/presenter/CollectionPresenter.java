/*
 * Lists favourites and deletes one through CollectionModel. Each request passes the caller's
 * parameter map, the two display flags, the stored Context and the view's lifecycle binding to the
 * model. A success is cast to BaseResponse for the view, while any failure becomes a toast built
 * by ExceptionHandle and never reaches the view.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.CollectionContract;
import com.sollevia.questionbank.mvp.model.CollectionModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;
import com.sollevia.questionbank.utils.ToastUitl;

import java.util.HashMap;

public class CollectionPresenter extends CollectionContract.Presenter {
    private Context mContext;
    private CollectionModel model;

    public CollectionPresenter(Context mContext) {
        this.mContext = mContext;
        model = new CollectionModel();
    }

    @Override
    public void getCollections(HashMap<String, Object> stringObjectHashMap, boolean isShow, boolean isShowError) {
        // getView() is dereferenced before the request, so the view must be attached when this
        // runs.
        model.getCollections(mContext, stringObjectHashMap, isShow, isShowError, getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null)
                            getView().refreshSuccess((BaseResponse) o);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null)
                            ToastUitl.showShort(ExceptionHandle.handleException(e).message);
                    }
                });
    }

    @Override
    public void deleteCollection(HashMap<String, Object> stringObjectHashMap, boolean isShow, boolean isShowError) {
        model.deleteCollection(mContext, stringObjectHashMap, isShow, isShowError, getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        // Deleting does not reload the list here; the view receives only the reply
                        // to the delete.
                        if (getView() != null)
                            getView().deleteCollection((BaseResponse) o);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // This uses the same toast path as getCollections, so a failure from
                        // either request looks the same to the user and leaves the view unchanged.
                        if (getView() != null)
                            ToastUitl.showShort(ExceptionHandle.handleException(e).message);
                    }
                });
    }
}
