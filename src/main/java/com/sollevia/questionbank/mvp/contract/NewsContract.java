/*
 * Contract for a news list: the Presenter's getNewsList sends a parameter map with showLoading and
 * showError flags, and the View receives a BasePage of News wrapped in BaseResponse, or a String
 * message.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.BasePage;
import com.sollevia.questionbank.bean.News;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface  NewsContract {

    interface View extends BaseView {
        /**
         * 获取新闻列表回调
         *
         * @param response
         */
        void refreshSuccess(BaseResponse<BasePage<News>> response);
        /**
         * Named refreshMsg rather than refreshFailed; it carries only the message text.
         */
        void refreshMsg(String msg);

        /**
         * 绑定生命周期
         * @param <T>
         * @return
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<NewsContract.View> {
        /**
         * 获取新闻列表
         * @param map
         * @param showLoading
         * @param showError
         */
        public abstract void getNewsList(HashMap<String,Object> map, boolean showLoading, boolean showError);
    }
}
