/*
 * Contract for user settings: the Presenter fetches and updates user info, sends a cancellation
 * request and uploads a file, and the View receives UserInfo, an untyped cancellation response, an
 * Upload result or a message. Three requests take a HashMap<String, Object> with showLoading and
 * showError flags; the upload takes multipart parts instead.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.Upload;
import com.sollevia.questionbank.bean.UserInfo;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface SettingContract {

    interface View extends BaseView {
        void refreshSuccess(BaseResponse<UserInfo> response);
        void refreshMsg(String msg);

        /**
         * 更新用户信息，返回新的用户信息
         * @param response
         */
        void updateResult(BaseResponse<UserInfo> response);

        void cancellationResp(BaseResponse response);

        void uploadFile(Upload upload);

        /**
         * 绑定生命周期
         * @param <T>
         * @return
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<SettingContract.View> {
        public abstract void getUserInfo(HashMap<String, Object> map, boolean showLoading, boolean showError);
        public abstract void updateUserInfo(HashMap<String, Object> map, boolean showLoading, boolean showError);
        public abstract void cancellation(HashMap<String, Object> map, boolean showLoading, boolean showError);
        /**
         * Takes a map of okhttp3 RequestBody values plus one MultipartBody.Part for the file, the
         * shape of a multipart form; its flags are named showHud and showToast.
         */
        public abstract void uploadFile(HashMap<String,RequestBody> paramsMap,
                       MultipartBody.Part file, boolean showHud, boolean showToast);
    }
}
