/*
 * Contract combining paged MActive and ActiveCode lists with code activation: the View declares
 * success and message callbacks for all three, while the Presenter declares two requests,
 * getActiveCodes and active, each taking a HashMap<String, Object> with showLoading and showError
 * flags.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.ActiveCode;
import com.sollevia.questionbank.bean.BasePage;
import com.sollevia.questionbank.bean.MActive;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface PaymentSucessContract {
    interface View extends BaseView {
        /**
         * Same signature as MActiveContract.View.refreshSuccess.
         */
        void refreshSuccess(BaseResponse<BasePage<MActive>> response);

        void refreshMsg(String text);

        void refreshActiveCodeListSuccess(BaseResponse<BasePage<ActiveCode>> response);

        void refreshActiveCodeListMsg(String msg);

        /**
         * 使用激活码激活
         */
        void activeSuccess(BaseResponse response);
        void activeFailed(String msg);
        /**
         * 绑定生命周期
         *
         * @param <T>
         * @return
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<PaymentSucessContract.View> {

        /**
         * Its results match refreshActiveCodeListSuccess and refreshActiveCodeListMsg by name.
         */
        public abstract void getActiveCodes(HashMap<String,Object> map,boolean showLoading,boolean showError);
        /**
         * 激活码激活
         * @param map
         * @param showLoading
         * @param showError
         */
        public abstract void active(HashMap<String,Object> map, boolean showLoading, boolean showError);
    }
}
