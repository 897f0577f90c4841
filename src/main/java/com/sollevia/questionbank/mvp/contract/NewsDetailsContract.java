package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface  NewsDetailsContract {

    /**
     * refreshSuccess takes Object rather than BaseResponse, so an implementation must cast to the
     * expected type itself. The other three callbacks are typed.
     */
    interface View extends BaseView {
        /**
         * 新闻详情回调
         *
         * @param response News
         */
        void refreshSuccess(Object response);

        void refreshMsg(String msg);

        /**
         * 新闻收藏，取消收藏回调
         *
         * @param response
         */
        void collectionResp(BaseResponse response);

        /**
         * 是否收藏此新闻
         *
         * @param response
         */
        void isCollection(BaseResponse<Integer> response);

        /**
         * 评论回调
         *
         * @param response
         */
        void commentResp(BaseResponse response);

        /**
         * 绑定生命周期
         * @param <T>
         * @return
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    /**
     * getNewsDetails takes the news id as a plain int, not inside a map. The other requests pass
     * maps whose keys are listed in each method comment.
     */
    abstract class Presenter extends BasePresenter<NewsDetailsContract.View> {
        /**
         * 获取新闻详情
         *
         * @param id
         * @param showLoading
         * @param showError
         */
        public abstract void getNewsDetails(int id, boolean showLoading, boolean showError);

        /**
         * 新闻收藏，取消收藏
         *
         * @param map {"id":"11","type":"news", 1收藏 2取消收藏 }
         * @param showLoading
         * @param showError
         */
        public abstract void collection(HashMap<String, Object> map, boolean showLoading, boolean showError);

        /**
         * 是否收藏此新闻
         *
         * @param map      id、type
         * @param showHud
         * @param showToast
         */
        public abstract void isCollection(HashMap<String, Object> map, boolean showHud, boolean showToast);

        /**
         * 评论
         *
         * @param map      system_id，pid，content
         * @param showHud
         * @param showToast
         */
        public abstract void comment(HashMap<String, Object> map, boolean showHud, boolean showToast);
    }
}
