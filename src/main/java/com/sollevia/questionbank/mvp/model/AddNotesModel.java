/*
 * Sends note requests through two wrappers. Both pass the caller's parameter map unchanged to the
 * matching service call and forward the observable to the inherited subscribe, with no checks on
 * the map's contents.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class AddNotesModel<T> extends BaseModel {
    public void addNotes(Context context, HashMap<String, Object> params, boolean showPregress,
                         boolean cancleable, ObservableTransformer<T, T> transformer,
                         ObserverResponseListener listener) {
        // AnswerModel.addNotes reaches the same service addNotes call, so changing that endpoint
        // affects both models.
        subscribe(context, API.getApiService().addNotes(params), listener, transformer,
                showPregress, cancleable);
    }

    public void editNotes(Context context, HashMap<String, Object> params, boolean showPregress,
                          boolean cancleable, ObservableTransformer<T, T> transformer,
                          ObserverResponseListener listener) {
        // Only the service method differs from addNotes, and the listener still goes before the
        // transformer in subscribe's argument list.
        subscribe(context, API.getApiService().editNotes(params), listener, transformer,
                showPregress, cancleable);
    }
}
