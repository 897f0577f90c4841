package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.Login;
import com.sollevia.questionbank.bean.ThirdLogin;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface LoginContract {

    /**
     * Results are typed Login for account login and ThirdLogin for WeChat or QQ login. The sendSms
     * callback takes a raw BaseResponse.
     */
    interface View extends BaseView {
        /**
         * 登录回调
         *
         * @param response
         */
        void result(BaseResponse<Login> response);

        void loginFailed(String msg);

        /**
         * 发送验证码回调
         *
         * @param response
         */
        void sendSms(BaseResponse response);

        /**
         * 微信或QQ登录回调
         *
         * @param response
         */
        void wxQQResult(BaseResponse<ThirdLogin> response);


        void setMsg(String msg);

        /**
         * 绑定生命周期
         * @param <T>
         * @return
         */
        <T> ObservableTransformer<T, T> bindLifecycle();

    }

    /**
     * Unqualified View resolves to the nested LoginContract.View, because member types are in
     * scope throughout the enclosing interface.
     */
    abstract class Presenter extends BasePresenter<View> {
        /**
         * 登录
         * @param map
         * @param showHud
         * @param showToast
         */
        public abstract void login(HashMap<String, Object> map, boolean showHud, boolean showToast);

        /**
         * 发送验证码
         * @param phone
         * @param showHud
         * @param showToast
         */
        public abstract void sendSms(String phone,boolean showHud, boolean showToast);

        /**
         * 微信或QQ登录
         * @param map
         * @param showHud
         * @param showToast
         */
        public abstract void loginForWxQQ(HashMap<String, Object> map, boolean showHud, boolean showToast);
    }
}
