/*
 * Fetches the overall schedule: getTotalSchedule forwards the caller's parameter map to the
 * getSchedules request. It hands the observable, listener, transformer and dialog flags to the
 * inherited subscribe, so the result reaches the caller only through the listener.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class ScheduleModel<T> extends BaseModel {

    public void getTotalSchedule(Context cx, HashMap<String, Object> params, boolean showDialog, boolean isCancel,
                                 ObservableTransformer<T, T> ob, ObserverResponseListener result) {

        subscribe(cx, API.getApiService().getSchedules(params), result, ob, showDialog, isCancel);

    }
}
