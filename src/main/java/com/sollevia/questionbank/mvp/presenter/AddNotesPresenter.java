/*
 * Submits new notes, and edits to existing notes, through AddNotesModel, each with a caller-built
 * parameter map. Every reply is cast to BaseResponse and passed to the matching view result
 * method. Every error is reduced to a fixed message for the matching failed method, and the
 * throwable's content is ignored.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.AddNotesContract;
import com.sollevia.questionbank.mvp.model.AddNotesModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;

import java.util.HashMap;

public class AddNotesPresenter extends AddNotesContract.Presenter {
    private Context mContext;
    private AddNotesModel model;

    public AddNotesPresenter(Context mContext) {
        this.mContext = mContext;
        model = new AddNotesModel();
    }

    @Override
    public void addNotes(HashMap<String, Object> stringObjectHashMap, boolean isShow, boolean isShowError) {
        // getView() must be non-null here, because its lifecycle binding is read before the
        // request starts.
        model.addNotes(mContext, stringObjectHashMap, isShow, isShowError, getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // The cast assumes the model delivers a BaseResponse; any other type
                            // would throw ClassCastException inside the callback.
                            getView().addNotesResult((BaseResponse) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            getView().addNotesFailed("添加笔记失败");
                        }
                    }
                });
    }

    @Override
    public void editNotes(HashMap<String, Object> stringObjectHashMapp, boolean isShow, boolean isShowError) {
        // Follows the same flow as addNotes, but through model.editNotes and the view's edit
        // callbacks, so a failed edit is reported separately from a failed add.
        model.editNotes(mContext, stringObjectHashMapp, isShow, isShowError,getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null){
                            getView().editNotesResult((BaseResponse) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null){
                            getView().editNotesFailed("修改笔记失败");
                        }
                    }
                });
    }
}
