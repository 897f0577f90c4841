package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.AlipayResult;
import com.sollevia.questionbank.bean.PlayerBean;
import com.sollevia.questionbank.wxapi.WxPayResult;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface PlayerContract {

    /**
     * Each payment has separate success and failure methods. dirList and videoHistory have no
     * failure counterpart here.
     */
    interface View extends BaseView {
        /**
         * 获取目录列表回调
         *
         * @param response
         */
        void dirList(BaseResponse<PlayerBean> response);

        /**
         * 获取支付宝支付信息回调
         *
         * @param response
         */
        void alipayPaySuccess(AlipayResult response);

        /**
         * 获取微信支付信息回调
         *
         * @param response
         */
        void wxPaySuccess(BaseResponse<WxPayResult> response);

        /**
         * Takes a raw BaseResponse, so its payload is not type-checked.
         */
        void videoHistory(BaseResponse response);

        void alipayPayFailed(String msg);

        void wxPayFailed(String msg);

        /**
         * 绑定生命周期
         * @param <T>
         * @return
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    /**
     * Each request takes a map plus two display flags. The map keys noted in the comments below
     * are the only ones this contract documents.
     */
    abstract class Presenter extends BasePresenter<PlayerContract.View> {
        /**
         * 获取视频分类列表
         * @param map category_id
         */
        public abstract void getVideoCate(HashMap<String, Object> map, boolean showHud, boolean showToast);

        /**
         * 支付宝支付
         * @param map
         * @param showHud
         * @param showToast
         */
        public abstract void alipay(HashMap<String, Object> map, boolean showHud, boolean showToast);

        /**
         * 微信支付
         * @param map {1选购 2激活码}
         * @param showHud
         * @param showToast
         */
        public abstract void wxPay(HashMap<String, Object> map, boolean showHud, boolean showToast);

        /**
         * 视频播放接口
         * @param map
         * @param showHud
         * @param showToast
         */
        public abstract void setVideoTime(HashMap<String, Object> map, boolean showHud, boolean showToast);
    }
}
