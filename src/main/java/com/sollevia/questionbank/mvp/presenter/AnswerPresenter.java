/*
 * Drives the answer screen's server calls: notes, favourites, comments, answer recording and
 * removal of wrong questions, each a separate request to AnswerModel. Every public method takes a
 * caller-built parameter map plus the isShow and isShowError flags. It passes them to one model
 * method together with the stored Context and the view's lifecycle binding, then maps the outcome
 * onto one success method and one failure method of the view. The presenter keeps no state between
 * calls, so the requests can be issued in any order, and a reply is dropped if the view is null
 * when it arrives.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.AnswerContract;
import com.sollevia.questionbank.mvp.model.AnswerModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;

import java.util.HashMap;

public class AnswerPresenter extends AnswerContract.Presenter {
    private Context mContext;
    private AnswerModel model;

    /**
     * One AnswerModel serves the presenter and is reused by all nine request methods.
     */
    public AnswerPresenter(Context mContext) {
        this.mContext = mContext;
        model = new AnswerModel();
    }

    @Override
    public void addNotes(HashMap<String, Object> stringObjectHashMap, boolean isShow, boolean isShowError) {
        // getView() is read without a null check to obtain bindLifecycle(), so every method in
        // this class must be called while a view is attached.
        model.addNotes(mContext, stringObjectHashMap, isShow, isShowError, getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // The casts assume the model delivers a BaseResponse; a different type
                            // would throw inside the callback instead of reaching the view.
                            getView().addNotesResult((BaseResponse) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            // The throwable is not inspected: every failure reaches the view as
                            // this one fixed message, whatever its cause.
                            getView().addNotesFailed("添加笔记失败");
                        }
                    }
                });
    }

    @Override
    public void getNotes(HashMap<String, Object> stringObjectHashMap, boolean isShow, boolean isShowError) {
        // Reading notes and adding them use separate view callbacks, so the view can tell a load
        // result from a save result.
        model.getNotes(mContext, stringObjectHashMap, isShow, isShowError, getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().getNotesSuccess((BaseResponse) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            getView().getNotesFailed("获取笔记失败");
                        }
                    }
                });
    }

    @Override
    public void collection(HashMap<String, Object> stringObjectHashMap, boolean isShow, boolean isShowError) {
        // collection and deleteCollection change favourite state, and isCollection queries it;
        // each reports through its own pair of view methods.
        model.collection(mContext, stringObjectHashMap, isShow, isShowError, getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // A successful reply is passed on as is; the view must read the
                            // BaseResponse itself to learn what the server did.
                            getView().collectionResult((BaseResponse) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            getView().collectionFailed("收藏失败");
                        }
                    }
                });
    }

    @Override
    public void isCollection(HashMap<String, Object> stringObjectHashMap, boolean isShow, boolean isShowError) {
        // The public name isCollection maps to model.isThisCollection, and the reply is handed to
        // the view unchanged.
        model.isThisCollection(mContext, stringObjectHashMap, isShow, isShowError, getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().isCollectionSuccess((BaseResponse) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            getView().isCollectionFailed("获取失败");
                        }
                    }
                });
    }

    @Override
    public void getComments(HashMap<String, Object> stringObjectHashMap, boolean isShow, boolean isShowError) {
        // This is the one reply in the class cast to BaseListResponse instead of BaseResponse, so
        // the model must deliver the list type for this request.
        model.getComments(mContext, stringObjectHashMap, isShow, isShowError, getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().refreshCommentsSuccess((BaseListResponse) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            getView().refreshCommentsFailed("获取评论失败");
                        }
                    }
                });
    }

    @Override
    public void addComment(HashMap<String, Object> stringObjectHashMap, boolean isShow, boolean isShowError) {
        // Adding a comment does not reload the comment list here; only the BaseResponse from the
        // post reaches addCommentResult.
        model.addComment(mContext, stringObjectHashMap, isShow, isShowError, getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().addCommentResult((BaseResponse) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            getView().addCommentFailed("添加评论失败");
                        }
                    }
                });
    }

    @Override
    public void deleteCollection(HashMap<String, Object> stringObjectHashMap, boolean isShow, boolean isShowError) {
        // Routes to model.deleteAnswerCollection, and reports to a different pair of view methods
        // than collection uses.
        model.deleteAnswerCollection(mContext, stringObjectHashMap, isShow, isShowError, getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().deleteCollectionSuccess((BaseResponse) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            getView().deleteCollecdtionFailed("删除失败");
                        }
                    }
                });
    }

    @Override
    public void recordAnswer(HashMap<String, Object> stringObjectHashMap, boolean isShow, boolean isShowError) {
        // recordAnswer calls model.recordAnswers and passes the parameter map through untouched,
        // so its keys are whatever the model expects.
        model.recordAnswers(mContext, stringObjectHashMap, isShow, isShowError, getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().recordAnswerSuccess((BaseResponse) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            getView().recordAnswerFailed("记录失败");
                        }
                    }
                });
    }

    @Override
    public void deleteError(HashMap<String, Object> stringObjectHashMap, boolean isShow, boolean isShowError) {
        // deleteError maps to model.deleteErrorQuestion and uses the same failure text as
        // deleteCollection, so only the callback name tells the two apart.
        model.deleteErrorQuestion(mContext, stringObjectHashMap, isShow, isShowError, getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null){
                            getView().deleteErrorQuestionSuccess((BaseResponse) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null){
                            getView().deleteErrorQuestionFailed("删除失败");
                        }
                    }
                });
    }
}
