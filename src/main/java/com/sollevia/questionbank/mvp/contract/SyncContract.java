/*
 * Contract for syncing answer data: the Presenter downloads answer updates, uploads wrong
 * questions and downloads the wrong-question list, each taking a HashMap<String, Object> plus
 * showLoading and showError flags. The View has a success and a String-message failure callback
 * per request, with payloads of CheckUpdate, untyped, and a BaseListResponse of strings
 * respectively.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.CheckUpdate;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface SyncContract {

    interface View extends BaseView {

        /**
         * 获取更新答案回调
         *
         * @param response
         */
        void downloadUpdateSuccess(BaseResponse<CheckUpdate> response);
        void downloadUpdateFailed(String msg);

        /**
         * 获取错题列表徽标
         *
         * @param response
         */
        void downloadWrongListSuccess(BaseListResponse<String> response);
        /**
         * Failure counterpart of downloadWrongListSuccess, whose payload is a list of String
         * values.
         */
        void downloadWrongListFailed(String msg);

        /**
         * 上传错题回调
         *
         * @param response
         */
        void uploadErrorQuestionSuccess(BaseResponse response);
        /**
         * Failure counterpart of uploadErrorQuestionSuccess.
         */
        void uploadErrorQuestionFailed(String msg);

        /**
         * 绑定生命周期
         * @param <T>
         * @return
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    /**
     * Declaration order differs from the View's: the wrong-list request comes last here but second
     * in the View.
     */
    abstract class Presenter extends BasePresenter<SyncContract.View> {
        /**
         * 下载更新答案
         * @param map
         * @param showLoading
         * @param showError
         */
        public abstract void downloadUpdate(HashMap<String, Object> map,boolean showLoading, boolean showError);

        /**
         * 上传错题
         * @param map
         * @param showLoading
         * @param showError
         */
        public abstract void uploadErrorQuestion(HashMap<String, Object> map, boolean showLoading, boolean showError);

        /**
         * 获取错题列表
         * @param map
         * @param showLoading
         * @param showError
         */
        public abstract void downloadWrongList(HashMap<String, Object> map, boolean showLoading,boolean showError);

    }
}
