/*
 * Groups request wrappers for notes, collection state, comments, answer records and error-question
 * deletion. Every method has the same shape: it takes a parameter map, the showPregress and
 * cancleable flags, a transformer and a listener. It then builds one observable from the API
 * service and passes it to the inherited subscribe, listener ahead of transformer. No method
 * inspects the map or the response, so request keys and result handling belong to the callers and
 * the listener.
 */
package com.sollevia.questionbank.mvp.model;

import android.content.Context;

import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class AnswerModel<T> extends BaseModel {
    /**
     * This is identical to AddNotesModel.addNotes, since both call the service's addNotes with the
     * map untouched.
     */
    public void addNotes(Context context, HashMap<String, Object> params, boolean showPregress,
                         boolean cancleable, ObservableTransformer<T, T> transformer,
                         ObserverResponseListener listener) {
        subscribe(context, API.getApiService().addNotes(params), listener, transformer,
                showPregress, cancleable);
    }

    /**
     * Calls the service's collection endpoint. isThisCollection and deleteAnswerCollection below
     * use separate service methods, not the news ones used by NewDetailsModel and CollectionModel.
     */
    public void collection(Context context, HashMap<String, Object> params, boolean showPregress,
                           boolean cancleable, ObservableTransformer<T, T> transformer,
                           ObserverResponseListener listener) {
        subscribe(context, API.getApiService().collection(params), listener, transformer,
                showPregress, cancleable);
    }

    /**
     * The method and service names differ: getNotes forwards to getNote, in the singular.
     */
    public void getNotes(Context context, HashMap<String, Object> params, boolean showPregress,
                         boolean cancleable, ObservableTransformer<T, T> transformer,
                         ObserverResponseListener listener) {
        subscribe(context, API.getApiService().getNote(params), listener, transformer,
                showPregress, cancleable);
    }

    /**
     * Queries isAnswerCollection with the caller's map. No result is cached here, so each call
     * builds a new observable.
     */
    public void isThisCollection(Context context, HashMap<String, Object> params, boolean showPregress,
                                 boolean cancleable, ObservableTransformer<T, T> transformer,
                                 ObserverResponseListener listener) {
        subscribe(context, API.getApiService().isAnswerCollection(params), listener, transformer,
                showPregress, cancleable);
    }

    /**
     * Reads through getAnswerComments, a different service method from the comment call
     * NewDetailsModel uses.
     */
    public void getComments(Context context, HashMap<String, Object> params, boolean showPregress,
                         boolean cancleable, ObservableTransformer<T, T> transformer,
                         ObserverResponseListener listener) {
        subscribe(context, API.getApiService().getAnswerComments(params), listener, transformer,
                showPregress, cancleable);
    }

    /**
     * Posts through the service's addComment, whereas NewDetailsModel.comment calls the service's
     * comment.
     */
    public void addComment(Context context, HashMap<String, Object> params, boolean showPregress,
                            boolean cancleable, ObservableTransformer<T, T> transformer,
                            ObserverResponseListener listener) {

        subscribe(context, API.getApiService().addComment(params), listener, transformer,
                showPregress, cancleable);
    }

    /**
     * Uses deleteAnswerCollection, a different service method from CollectionModel's
     * deleteCollection.
     */
    public void deleteAnswerCollection(Context context, HashMap<String, Object> params, boolean showPregress,
                           boolean cancleable, ObservableTransformer<T, T> transformer,
                           ObserverResponseListener listener) {
        subscribe(context, API.getApiService().deleteAnswerCollection(params), listener, transformer,
                showPregress, cancleable);
    }

    /**
     * recordAnswers is a separate service call from MarkModel.recordQuestions, which uses
     * recordQuestions.
     */
    public void recordAnswers(Context context, HashMap<String, Object> params, boolean showPregress,
                           boolean cancleable, ObservableTransformer<T, T> transformer,
                           ObserverResponseListener listener) {
        subscribe(context, API.getApiService().recordAnswers(params), listener, transformer,
                showPregress, cancleable);
    }

    /**
     * The method name is singular but the service call is plural: deleteErrorQuestion forwards the
     * map unchanged to deleteErrorQuestions.
     */
    public void deleteErrorQuestion(Context context, HashMap<String, Object> params, boolean showPregress,
                              boolean cancleable, ObservableTransformer<T, T> transformer,
                              ObserverResponseListener listener) {
        subscribe(context, API.getApiService().deleteErrorQuestions(params), listener, transformer,
                showPregress, cancleable);
    }

}
