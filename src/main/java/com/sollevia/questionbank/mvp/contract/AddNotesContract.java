/*
 * Note contract: addNotes answers through addNotesResult or addNotesFailed, and editNotes through
 * editNotesResult or editNotesFailed. Both take a parameter map and the two display flags.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface AddNotesContract {
    interface View extends BaseView {

        /**
         * Receives the raw response, so the caller must check its code itself.
         */
        void addNotesResult(BaseResponse response);
        void addNotesFailed(String message);
        void editNotesResult(BaseResponse response);
        void editNotesFailed(String message);
        <T> ObservableTransformer<T, T> bindLifecycle();

    }

    abstract class Presenter extends BasePresenter<View> {


        public abstract void addNotes(HashMap<String,Object> params , boolean isShow,boolean isCancel);
       public abstract void editNotes(HashMap<String,Object> params , boolean isShow,boolean isCancel);

    }
}
