/*
 * Pairs a view interface with an abstract presenter for requests about user data. View declares
 * bindLifecycle, which is generic per call, so each request can get a transformer for its own
 * element type. It also declares callbacks that take either a BaseResponse or a plain message
 * string. Presenter is bound to this View through BasePresenter and declares four request methods,
 * each taking a parameter map and the showLoading and cancelable flags.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.Customer;
import com.sollevia.questionbank.bean.UserInfo;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface UserInfoContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void refreshSuccess(BaseResponse<UserInfo> data);

        void refreshMsg(String msg);

        /**
         * loginOutResp and sourceResp take a raw BaseResponse, so their payload type is not
         * checked at compile time.
         */
        void loginOutResp(BaseResponse data);

        void sourceResp(BaseResponse data);

        void refreshShareSuccess(BaseResponse<Customer> data);

        void refreshShareFailed(String msg);
    }
    abstract class Presenter extends BasePresenter<View> {
        public abstract void getUserInfo(HashMap<String, Object> params, boolean showLoading,
                                         boolean cancelable);

        public abstract void loginOut(HashMap<String, Object> params, boolean showLoading,
                                      boolean cancelable);

        public abstract void getSource(HashMap<String, Object> params, boolean showLoading,
                                       boolean cancelable);

        public abstract void shareURL(HashMap<String, Object> params, boolean showLoading,
                                       boolean cancelable);
    }
}
