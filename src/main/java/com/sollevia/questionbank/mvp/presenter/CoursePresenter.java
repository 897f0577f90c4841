/*
 * Turns three course-screen requests (course list, update check, question list) into calls on a
 * CourseModel made per presenter and sends each result back to the attached view. Every method
 * passes the caller's map and the two display flags through unchanged, together with the view's
 * lifecycle binding, and supplies an ObserverResponseListener whose onNext casts the result to the
 * type the view expects. Callbacks check the view again before using it, because a reply can
 * arrive after the view is gone. The one exception is the course-list error path, which only shows
 * a toast.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.CourseContract;
import com.sollevia.questionbank.mvp.model.CourseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;
import com.sollevia.questionbank.utils.ToastUitl;

import java.util.HashMap;

public class CoursePresenter extends CourseContract.Presenter {

    /**
     * Context passed to every model call; it is stored as given and never replaced.
     */
    private Context mContext;
    private CourseModel model;

    public CoursePresenter(Context mContext) {
        this.mContext = mContext;
        model = new CourseModel();
    }

    /**
     * The callbacks check getView() for null, but this line reads bindLifecycle() from it
     * directly. So the request must be started while a view is attached.
     */
    @Override
    public void getCoursies(HashMap<String, Object> map, boolean isShowDialog, boolean isShowError) {
        model.getCourses(mContext, map, isShowDialog, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // The result is cast to BaseListResponse; if the model delivers any other type, a
                // ClassCastException is raised here.
                if (getView() != null)
                    getView().refreshSuccess((BaseListResponse)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // The error becomes display text through ExceptionHandle.handleException and is
                // shown as a short toast. No view method is called, so the view gets no failure
                // signal for this request.
                ToastUitl.showShort(ExceptionHandle.handleException(e).message);
            }
        });
    }

    @Override
    public void checkForUpdate(HashMap<String, Object> map, boolean isShowDialog, boolean isShowError) {
        model.checkUpdate(mContext, map, isShowDialog, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().checkForUpdate((BaseResponse)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // The view gets a fixed message rather than the exception's text, so the cause is
                // not passed on.
                if (getView() != null)
                    getView().checkFailed("检查失败");
            }
        });
    }

    @Override
    public void getQuestions(HashMap<String, Object> map, boolean isShowDialog, boolean isShowError) {
        model.getQuestions(mContext, map, isShowDialog, isShowError, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().refreshQuestionsSuccess((BaseListResponse)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    getView().refreshQuestionsFailed("获取试题失败");
            }
        });
    }
}
