/*
 * Loads category data through ClassifyModel and hands it to the view's refreshSuccess as a
 * Classify object rather than a generic BaseResponse. Errors produce a toast instead of a view
 * callback.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.bean.Classify;
import com.sollevia.questionbank.mvp.contract.ClassifyContract;
import com.sollevia.questionbank.mvp.model.ClassifyModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;
import com.sollevia.questionbank.utils.ToastUitl;

import java.util.HashMap;

public class ClassifyPresenter extends ClassifyContract.Presenter {
    private Context mContext;
    private ClassifyModel model;

    public ClassifyPresenter(Context mContext) {
        this.mContext = mContext;
        model = new ClassifyModel();
    }

    @Override
    public void getCategory(HashMap<String, Object> stringObjectHashMap, boolean isShow, boolean isShowError) {
        // Requires an attached view, because its lifecycle binding is read immediately. The map
        // and flags go to the model unchanged.
        model.getCategory(mContext, stringObjectHashMap, isShow, isShowError, getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        // Because of this cast, the model must deliver a Classify for this
                        // request, or the callback throws ClassCastException.
                        if (getView() != null)
                            getView().refreshSuccess((Classify) o);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null)
                            ToastUitl.showShort(ExceptionHandle.handleException(e).message);
                    }
                });
    }
}
