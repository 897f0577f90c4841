/*
 * Loads past-year questions through OverYearModel.getOverYears and hands the outcome to the view.
 * A success is passed as a BaseResponse to refreshSuccess, and a failure calls refreshFailed with
 * a fixed message, so the view handles both outcomes itself.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.OverYearsContract;
import com.sollevia.questionbank.mvp.model.OverYearModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;

import java.util.HashMap;

public class OverYearsPresenter extends OverYearsContract.Presenter{
    private Context mContext;
    private OverYearModel model;
    public OverYearsPresenter(Context mContext) {
        this.mContext=mContext;
        model=new OverYearModel();
    }

    /**
     * 获取往年题
     *
     * @param params
     * @param showDialog
     * @param cancel
     */
    @Override
    public void getOverYears(HashMap<String, Object> params, boolean showDialog, boolean cancel) {
        // getView() must be non-null here, because its bindLifecycle() result is passed to the
        // model before any callback can run.
        model.getOverYears(mContext, params, showDialog, cancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView()!=null){
                    getView().refreshSuccess((BaseResponse) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView()!=null){
                    // The error's details are discarded, and the view always receives this same
                    // text.
                    getView().refreshFailed("获取失败");
                }
            }
        });
    }

}
