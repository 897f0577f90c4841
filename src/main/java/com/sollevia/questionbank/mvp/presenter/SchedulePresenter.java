/*
 * Loads the total schedule for a view. getSchdules asks a ScheduleModel for it and binds the
 * request to the view's lifecycle, and the listener passes the BaseResponse to refreshSuccess or a
 * fixed message to refreshFailed. Both callbacks do nothing once the view has detached, but the
 * view must be attached when getSchdules is called.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.ScheduleContract;
import com.sollevia.questionbank.mvp.model.ScheduleModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;

import java.util.HashMap;

public class SchedulePresenter extends ScheduleContract.Presenter {

    private Context mContext;
    private ScheduleModel model;

    public SchedulePresenter(Context mContext) {
        this.mContext = mContext;
        model = new ScheduleModel();
    }

    @Override
    public void getSchdules(HashMap<String, Object> param, boolean cancel, boolean cache) {
        model.getTotalSchedule(mContext, param, cancel, cache, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().refreshSuccess((BaseResponse) result);
                }
            }

            // The ResponeThrowable from the model is never shown to the view; only the fixed text
            // reaches refreshFailed.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().refreshFailed("获取失败");
                }
            }
        });
    }
}
