/*
 * Review contract with three presenter requests: favourite questions, error questions and a
 * wrong-answer list. The View has success and failure pairs for favourites and the wrong list.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.Question;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface ConsolidateContract {
    interface View extends BaseView{
        void refreshCollectionsSuccess(BaseListResponse<Question> response);
        void refreshCollectionsFailed(String mssage);
        /**
         * The wrong list arrives as plain strings, not Question objects.
         */
        void refreshWrongListSuccess(BaseListResponse<String> response);
        void refreshWrongListFailed(String mssage);
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View>{
        public abstract void getCollections(HashMap<String,Object> params , boolean isShow,boolean isCancel);
        public abstract void getErrorQuestions(HashMap<String,Object> params , boolean isShow,boolean isCancel);
        public abstract void getWrongList(HashMap<String,Object> params , boolean isShow,boolean isCancel);
    }
}
