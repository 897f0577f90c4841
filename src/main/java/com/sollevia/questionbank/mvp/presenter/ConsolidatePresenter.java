/*
 * Loads three lists through ConsolidateModel for the view: favourites, error questions and a wrong
 * list. Each call passes the caller's parameter map, the two display flags, the stored Context and
 * the view's lifecycle binding to the model. A success is cast to BaseListResponse, and a failure
 * is reported as a fixed message. getCollections and getErrorQuestions share the same pair of view
 * callbacks, while getWrongList has its own.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.mvp.contract.ConsolidateContract;
import com.sollevia.questionbank.mvp.model.ConsolidateModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;

import java.util.HashMap;

/**
 * Function: 连接Model和View
 */

public class ConsolidatePresenter extends ConsolidateContract.Presenter {
    private Context mContext;
    private ConsolidateModel model;

    public ConsolidatePresenter(Context mContext) {
        this.mContext = mContext;
        model = new ConsolidateModel();
    }

    @Override
    public void getCollections(HashMap<String, Object> stringObjectHashMap, boolean isShow, boolean isShowError) {
        // Requires an attached view, because bindLifecycle() is read from getView() before the
        // request is made.
        model.getCollectionList(mContext, stringObjectHashMap, isShow, isShowError, getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // The model must deliver a BaseListResponse here; any other type
                            // throws ClassCastException inside the callback.
                            getView().refreshCollectionsSuccess((BaseListResponse) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            getView().refreshCollectionsFailed("获取收藏失败");
                        }
                    }
                });
    }

    @Override
    public void getErrorQuestions(HashMap<String, Object> stringObjectHashMap, boolean isShow, boolean isShowError) {
        // Results go to refreshCollectionsSuccess and refreshCollectionsFailed, the same methods
        // getCollections uses. Only the failure text differs, so a success does not say which of
        // the two requests produced it.
        model.getErrorQuestions(mContext, stringObjectHashMap, isShow, isShowError, getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().refreshCollectionsSuccess((BaseListResponse) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            getView().refreshCollectionsFailed("获取错题失败");
                        }
                    }
                });
    }

    @Override
    public void getWrongList(HashMap<String, Object> stringObjectHashMap, boolean isShow, boolean isShowError) {
        model.getWrongList(mContext, stringObjectHashMap, isShow, isShowError, getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // The wrong list is the only request in this class with its own view
                            // callbacks.
                            getView().refreshWrongListSuccess((BaseListResponse) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // The throwable is ignored, and the view gets a fixed message.
                        if (getView() != null) {
                            getView().refreshWrongListFailed("获取失败");
                        }
                    }
                });
    }
}
