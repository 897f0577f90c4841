/*
 * Course contract: getCoursies answers through refreshSuccess, getQuestions through the
 * refreshQuestions pair, and checkForUpdate through checkForUpdate or checkFailed.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.Course;
import com.sollevia.questionbank.bean.Question;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface CourseContract {
    interface View extends BaseView{
        void refreshSuccess(BaseListResponse<Course> response);
        void refreshQuestionsSuccess(BaseListResponse<Question> response);
        void refreshQuestionsFailed(String message);
        /**
         * The View method shares its name with the presenter request that triggers it.
         */
        void checkForUpdate(BaseResponse response);
        void checkFailed(String message);
        /**
         * Carries only a message string and has no response object.
         */
        void refreshMsg(String message);
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View>{
        public abstract void getCoursies(HashMap<String,Object> params , boolean isShow,boolean isCancel);
        public abstract void getQuestions(HashMap<String,Object> params , boolean isShow,boolean isCancel);
        public abstract void checkForUpdate(HashMap<String,Object> params , boolean isShow,boolean isCancel);
    }
}
