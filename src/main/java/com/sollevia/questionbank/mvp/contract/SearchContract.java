/*
 * Contract for search: the Presenter loads search history, loads new search entries, runs a search
 * and deletes history, each taking a HashMap<String, Object> plus showLoading and showError flags,
 * and the View receives history strings, SearchNewBean lists, Course results or a deletion
 * response.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.Course;
import com.sollevia.questionbank.bean.SearchNewBean;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;

public interface SearchContract {
    interface View extends BaseView {
        /**
         * 获取搜索记录回调
         *
         * @param response 如果为空清除本地历史记录
         */
        void refreshSuccess(BaseListResponse<String> response);

        /**
         * Wraps a List in BaseResponse, while history and results use BaseListResponse.
         */
        void searchNew(BaseResponse<List<SearchNewBean>> courseBaseListResponse);

        /**
         * 搜索结果
         *
         * @param response
         */
        void refreshSearchResult(BaseListResponse<Course> response);

        /**
         * The only failure callback in this View; the history, new-entry and delete paths declare
         * no message callback.
         */
        void refreshSearchResultFailed(String msg);

        void deleteSearch(BaseResponse response);

        /**
         * 绑定生命周期
         *
         * @param <T>
         * @return
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<SearchContract.View> {
        /**
         * 获取搜索记录的接口
         *
         * @param map  uid
         * @param showLoading
         * @param showError
         */
        public abstract void getSearchRecord(HashMap<String, Object> map, boolean showLoading, boolean showError);

        public abstract void searchNew(HashMap<String, Object> map, boolean showLoading, boolean showError);

        /**
         * 搜索结果
         *
         * @param map search_value
         * @param showLoading
         * @param showError
         */
        public abstract void searchResult(HashMap<String, Object> map, boolean showLoading, boolean showError);

        /**
         * Pairs by name with View.deleteSearch, which receives an untyped BaseResponse.
         */
        public abstract void deleteSearch(HashMap<String, Object> map, boolean showLoading, boolean showError);
    }
}
