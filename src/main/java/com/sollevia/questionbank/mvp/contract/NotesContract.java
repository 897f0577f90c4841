/*
 * Contract for a notes list: getNotesList sends a HashMap<String, Object> with showLoading and
 * showError flags, and the View gets MyNote items in a BaseListResponse or a failure message.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.MyNote;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface NotesContract {
    interface View extends BaseView {

        /**
         * Uses BaseListResponse, not BaseResponse, as its wrapper.
         */
        void refreshNotesSuccess(BaseListResponse<MyNote> listResp);

        void refreshNotesFailed(String msg);

        /**
         * 绑定生命周期
         *
         * @param <T>
         * @return
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getNotesList(HashMap<String, Object> map, boolean showLoading, boolean showError);
    }
}
