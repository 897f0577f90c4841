/*
 * Favourites contract: getCollections delivers a paged result to refreshSuccess, and
 * deleteCollection answers through the View method of the same name.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.BasePage;
import com.sollevia.questionbank.bean.NewsCollect;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface CollectionContract {
    interface View extends BaseView {
        /**
         * The BasePage wrapper carries one page of NewsCollect items.
         */
        void refreshSuccess(BaseResponse<BasePage<NewsCollect>> response);
        /**
         * Neither request has a failure callback.
         */
        void deleteCollection(BaseResponse response);
        <T> ObservableTransformer<T, T> bindLifecycle();

    }


    abstract class Presenter extends BasePresenter<View> {

        public abstract void getCollections(HashMap<String,Object> params , boolean isShow, boolean isCancel );
        public abstract void deleteCollection(HashMap<String,Object> params , boolean isShow, boolean isCancel );

    }
}
