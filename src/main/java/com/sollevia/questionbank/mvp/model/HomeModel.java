/*
 * Gathers wrappers for video categories, tips, banners, category setting, past-years lists and
 * user categories. Each method builds one observable from the API service and passes it, with
 * listener, transformer and the showPregress and cancelable flags, to the inherited subscribe,
 * listener before transformer. Banners can be requested two ways, by a bare int category_id or by
 * a parameter map, through two overloads of the service's getHomeBanner.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class HomeModel<T> extends BaseModel{
    /**
     * getVideoCate forwards params unchanged to the service method of the same name.
     */
    public void getVideoCate(Context context, HashMap<String, Object> params, boolean showPregress,
                             boolean cancelable, ObservableTransformer<T, T> transformer,
                             ObserverResponseListener listener) {
        subscribe(context, API.getApiService().getVideoCate(params), listener,transformer,
                showPregress,cancelable);
    }

    /**
     * getTips has the same shape as getVideoCate, and only the service method differs.
     */
    public void getTips(Context context, HashMap<String, Object> params, boolean showPregress,
                             boolean cancelable, ObservableTransformer<T, T> transformer,
                             ObserverResponseListener listener) {
        subscribe(context, API.getApiService().getTips(params), listener,transformer,
                showPregress,cancelable);
    }

    /**
     * getBanner picks the int overload of getHomeBanner at compile time, so category_id is sent
     * without a map. For example, getBanner(ctx, 3, ...) calls getHomeBanner(3).
     */
    public void getBanner(Context context, int category_id, boolean showPregress,
                          boolean cancelable, ObservableTransformer<T, T> transformer,
                          ObserverResponseListener listener) {
        subscribe(context, API.getApiService().getHomeBanner(category_id),
                listener, transformer,
                showPregress,cancelable);

    }

    /**
     * getBanners differs from getBanner only by its plural name and by choosing the HashMap
     * overload of getHomeBanner.
     */
    public void getBanners(Context context, HashMap<String, Object> params, boolean showPregress,
                          boolean cancelable, ObservableTransformer<T, T> transformer,
                          ObserverResponseListener listener) {
        subscribe(context, API.getApiService().getHomeBanner(params),
                listener, transformer,
                showPregress,cancelable);

    }

    /**
     * setCategory forwards to the service's setCategory, and no other wrapper here runs after it,
     * so any reload is up to the caller.
     */
    public void setCategory(Context context, HashMap<String, Object> params, boolean showPregress,
                           boolean cancelable, ObservableTransformer<T, T> transformer,
                           ObserverResponseListener listener) {
        subscribe(context, API.getApiService().setCategory(params),
                listener, transformer,
                showPregress,cancelable);

    }

    /**
     * Calls the same getOversYears service method as OverYearModel.getOverYears, so both models
     * depend on one endpoint.
     */
    public void getOverYearsOrMoni(Context context, HashMap<String, Object> params, boolean showPregress,
                            boolean cancelable, ObservableTransformer<T, T> transformer,
                            ObserverResponseListener listener) {
        subscribe(context, API.getApiService().getOversYears(params), listener,transformer,
                showPregress,cancelable);
    }

    /**
     * getClassify maps to the service's getUserCategory, not to the getCategories call that
     * ClassifyModel uses.
     */
    public void getClassify(Context context, HashMap<String, Object> params, boolean showPregress,
                             boolean cancelable, ObservableTransformer<T, T> transformer,
                             ObserverResponseListener listener) {
        subscribe(context, API.getApiService().getUserCategory(params), listener,transformer,
                showPregress,cancelable);
    }
}
