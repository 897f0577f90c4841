/*
 * Serves a user-info screen through one UserInfoModel: loading the profile, logging out, fetching
 * a share link and fetching a source. Each method passes the stored Context, the parameter map,
 * the cancel/cache flags and the view's lifecycle binding. Its listener casts the reply to
 * BaseResponse for that call's view callback and does nothing once the view has detached. Profile
 * and logout errors are toasted, while share and source errors go to the view. The view must be
 * attached when a method starts.
 */
package com.sollevia.questionbank.mvp.presenter;

import android.content.Context;

import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.contract.UserInfoContract;
import com.sollevia.questionbank.mvp.model.UserInfoModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.utils.ExceptionHandle;
import com.sollevia.questionbank.utils.ToastUitl;

import java.util.HashMap;

public class UserInfoPresenter extends UserInfoContract.Presenter {
    /**
     * This Context is passed to every model call and is held for the presenter's whole life.
     */
    private Context mContext;
    private UserInfoModel model;


    public UserInfoPresenter(Context mContext) {
        this.mContext = mContext;
        model = new UserInfoModel();
    }

    @Override
    public void getUserInfo(HashMap<String, Object> param, boolean cancel, boolean cache) {
        model.getUserInfo(mContext, param, cancel, cache, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().refreshSuccess((BaseResponse) result);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // handleException converts e before its message is toasted, whereas loginOut
                // toasts e.message as it arrives.
                if (getView() != null) {
                    ToastUitl.showShort(ExceptionHandle.handleException(e).message);
                }
            }
        });
    }

    @Override
    public void loginOut(HashMap<String, Object> param, boolean cancel, boolean cache) {
        model.loginOut(mContext, param, cancel, cache, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().loginOutResp((BaseResponse) result);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    ToastUitl.showShort(e.message);
                }
            }
        });
    }

    @Override
    public void shareURL(HashMap<String, Object> param, boolean cancel, boolean cache) {
        // shareURL maps to the model's showShare method.
        model.showShare(mContext, param, cancel,cache, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().refreshShareSuccess((BaseResponse) result);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().refreshShareFailed("获取失败");
                }
            }
        });
    }

    @Override
    public void getSource(HashMap<String, Object> param, boolean cancel, boolean cache) {
        model.getSource(mContext, param, cancel, cache, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().sourceResp((BaseResponse) result);
                }
            }

            // getSource reports failure through refreshShareFailed, the same callback shareURL
            // uses, so the view receives identical text for either failure.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().refreshShareFailed("获取失败");
                }
            }
        });
    }
}
