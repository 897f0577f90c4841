/*
 * Defines the home screen's MVP contract: the abstract Presenter, tied to HomeContract.View
 * through BasePresenter's type parameter, issues requests, and the View receives their outcomes as
 * BaseResponse payloads (banners, tips, categories, past-year data, classify filters, PlayerBean
 * directories) or as plain String messages. Each of the six Presenter methods takes a
 * HashMap<String, Object> of request parameters plus showLoading and showError flags, and
 * bindLifecycle hands back an RxJava ObservableTransformer that can be composed onto any stream.
 */
package com.sollevia.questionbank.mvp.contract;

import com.sollevia.questionbank.base.BasePresenter;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.base.BaseView;
import com.sollevia.questionbank.bean.Banner;
import com.sollevia.questionbank.bean.ClassifyRight;
import com.sollevia.questionbank.bean.OverYear;
import com.sollevia.questionbank.bean.PlayerBean;
import com.sollevia.questionbank.bean.TipsBean;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.List;

public interface HomeContract {

    interface View extends BaseView {

        void getBanners(BaseResponse<List<Banner>> respBanner);

        void getTips(BaseResponse<List<TipsBean>> respTips);

        /**
         * 获取课程列表回调
         *
         * @param response
         */
        void respCategory(BaseResponse response);

        /**
         * Failure callback carrying only a message; respOverFailed and refreshSelectClassifyFailed
         * are declared separately, so those two failures can be routed on their own.
         */
        void respFailed(String msg);

        /**
         * 获取历年真题或模拟考试的课程列表回调
         */
        void respOverSuccess(BaseResponse<OverYear> response);

        void respOverFailed(String msg);

        /**
         * 刷新搜索条件
         * */
        void refreshSelectClassifySuccess(BaseResponse<ClassifyRight> classifyRightBaseResponse);
        void refreshSelectClassifyFailed(String msg);

        /**
         * Same name and PlayerBean payload as PlayerContract.View.dirList.
         */
        void dirList(BaseResponse<PlayerBean> response);

        void setMsg(String msg);

        /**
         * 绑定生命周期
         * @param <T>
         * @return
         */
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<HomeContract.View> {
        /**
         * 获取轮播图
         */
        public abstract void getBanners(HashMap<String, Object> map, boolean showLoading, boolean showError);

        public abstract void getCategory(HashMap<String, Object> map,boolean showLoading,boolean showError);

        public abstract void getOverYearOrMoni(HashMap<String, Object> map,boolean showLoading,boolean showError);

        public abstract void setCategory(HashMap<String, Object> map,boolean showLoading,boolean showError);

        public abstract void getVideoCate(HashMap<String, Object> map,boolean showLoading,boolean showError);
        public abstract void getTips(HashMap<String, Object> map,boolean showLoading,boolean showError);
    }
}
