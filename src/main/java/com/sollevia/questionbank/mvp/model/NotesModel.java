/*
 * A single wrapper that forwards the caller's parameter map to the service's getMyNotesList call
 * and passes the observable, listener, transformer and showPregress and cancleable flags to the
 * inherited subscribe. The addNotes and editNotes calls live in AddNotesModel and AnswerModel.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class NotesModel<T> extends BaseModel {
    public void getNotesList(Context context, HashMap<String, Object> params, boolean showPregress,
                          boolean cancleable, ObservableTransformer<T, T> transformer,
                          ObserverResponseListener listener) {
        subscribe(context, API.getApiService().getMyNotesList(params), listener, transformer,
                showPregress, cancleable);
    }

}
