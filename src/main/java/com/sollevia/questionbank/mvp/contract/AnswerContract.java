/*
 * Contract for the answer screen, where each presenter request answers through a success and
 * failure pair on the View. deleteError maps to deleteErrorQuestion, getComments to
 * refreshComments and isCollection to isCollection. Requests cover recording answers, favourites,
 * comments and notes.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.Comment;
import com.sollevia.questionbank.bean.Note;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface AnswerContract {
    interface View extends BaseView {
        void recordAnswerSuccess(BaseResponse response);
        void recordAnswerFailed(String message);
        void deleteErrorQuestionSuccess(BaseResponse response);
        void deleteErrorQuestionFailed(String message);
        void collectionResult(BaseResponse response);
        void collectionFailed(String message);
        void deleteCollectionSuccess(BaseResponse response);
        void deleteCollecdtionFailed(String message);
        /**
         * The Boolean payload tells whether the question is already in the favourites.
         */
        void isCollectionSuccess(BaseResponse<Boolean> response);
        void isCollectionFailed(String message);
        /**
         * Comments arrive as a list response, unlike the single-object responses above.
         */
        void refreshCommentsSuccess(BaseListResponse<Comment> response);
        void refreshCommentsFailed(String message);
        void addCommentResult(BaseResponse response);
        void addCommentFailed(String message);
        void addNotesResult(BaseResponse response);
        void addNotesFailed(String message);
        /**
         * A single Note is returned, not a list.
         */
        void getNotesSuccess(BaseResponse<Note> response);
        void getNotesFailed(String message);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {


        /**
         * Every request takes a parameter map plus the isShow and isCancel flags.
         */
        public abstract void recordAnswer(HashMap<String,Object> params , boolean isShow,boolean isCancel);
        public abstract void deleteError(HashMap<String,Object> params , boolean isShow,boolean isCancel);
        public abstract void collection(HashMap<String,Object> params , boolean isShow,boolean isCancel);
        public abstract void deleteCollection(HashMap<String,Object> params , boolean isShow,boolean isCancel);
        public abstract void isCollection(HashMap<String,Object> params , boolean isShow,boolean isCancel);

        public abstract void getComments(HashMap<String,Object> params , boolean isShow,boolean isCancel);
        public abstract void addComment(HashMap<String,Object> params , boolean isShow,boolean isCancel);
        public abstract void addNotes(HashMap<String,Object> params , boolean isShow,boolean isCancel);
        public abstract void getNotes(HashMap<String,Object> params , boolean isShow,boolean isCancel);
    }
}
