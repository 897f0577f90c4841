/*
 * Contract for a timetable: getSchdules sends a HashMap<String, Object> with showLoading and
 * showError flags, and the View receives a BaseResponse<Schedule> or a failure message.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.Schedule;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface ScheduleContract {

    interface View extends BaseView {
        /**
         * 获取课表数据回调
         *
         * @param response
         */
        void refreshSuccess(BaseResponse<Schedule> response);
        /**
         * Failure counterpart of refreshSuccess, carrying only the message text.
         */
        void refreshFailed(String msg);

        /**
         * 绑定生命周期
         * @param <T>
         * @return
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    /**
     * The method name is spelled getSchdules; callers must use it as written.
     */
    abstract class Presenter extends BasePresenter<ScheduleContract.View> {
        /**
         * 加载课表数据接口
         * @param map "user_id"
         * @param showLoading
         * @param showError
         */
        public abstract void getSchdules(HashMap<String, Object> map, boolean showLoading, boolean showError);

    }
}
