/*
 * Fetches the notes list through NotesModel and reports to the view: a success goes to
 * refreshNotesSuccess as a BaseListResponse, and any failure calls refreshNotesFailed with a fixed
 * message instead of the error's own text.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.mvp.contract.NotesContract;
import com.sollevia.questionbank.mvp.model.NotesModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;

import java.util.HashMap;

public class NotesPresenter extends NotesContract.Presenter{
    private Context mContext;
    private NotesModel model;
    public NotesPresenter(Context mContext) {
        this.mContext=mContext;
        model=new NotesModel();
    }

    /**
     * 获取笔记列表
     * @param params
     * @param showDialog
     * @param cancel
     */
    @Override
    public void getNotesList(HashMap<String, Object> params, boolean showDialog, boolean cancel) {
        // A view must be attached at call time, and the callbacks below check it again because
        // they run after the request completes.
        model.getNotesList(mContext, params, showDialog, cancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView()!=null){
                    // The cast assumes a BaseListResponse, so a plain BaseResponse from the model
                    // would throw ClassCastException.
                    getView().refreshNotesSuccess((BaseListResponse) o);
                }

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView()!=null){
                    // The exception e is not examined, so every kind of failure produces the same
                    // message.
                    getView().refreshNotesFailed("获取笔记失败");
                }
            }
        });
    }
}
