/*
 * Gates startup on a stored boolean flag, then sets up the analytics, QQ and WeChat SDKs and
 * DaoManager, and routes to the guide, main or login screen. initView defers its check until the
 * layout is attached. It calls init directly when the "TongYi" flag is true; otherwise it waits
 * for the XiYiPopWindows listener, which either saves the flag and calls init or finishes the
 * activity. init waits 1.5 seconds before doing its work and finishes the splash on every route.
 */
package com.sollevia.questionbank.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sollevia.questionbank.DaoManager;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseActivity;
import com.sollevia.questionbank.popwindoiws.XiYiPopWindows;
import com.sollevia.questionbank.popwindoiws.XiYiPopWindowsListener;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.splash_layout)
    LinearLayout splash_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // Posting to the layout delays the check until the view is attached, since the popup is
        // built around splash_layout.
        splash_layout.post(new Runnable() {
            @Override
            public void run() {
                boolean aBoolean = BaseApplication.getSharedPreferences().getBoolean("TongYi");
                if (!aBoolean){
                    XiYiPopWindows xiYiPopWindows = new XiYiPopWindows(SplashActivity.this, splash_layout);
                    xiYiPopWindows.setXieYiListener(new XiYiPopWindowsListener() {
                        @Override
                        public void isOK(boolean isOK) {
                            if (isOK){
                                // The flag is saved before init, so later launches go straight to
                                // init.
                                BaseApplication.getSharedPreferences().putBoolean("TongYi",true);
                                init();
                            } else {
                                finish();
                            }
                        }
                    });
                }else {
                    init();
                }
            }
        });
    }

    public void init() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Umeng analytics is configured here, after the flag check, rather than at app
                // start.
                UMConfigure.init(SplashActivity.this, 1, "");
                UMConfigure.setLogEnabled(true);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
                UMConfigure.setProcessEvent(true);
                // The Tencent instance lives in a static application field and is created only
                // while that field is null; the WeChat API object below is recreated on every
                // call.
                if (BaseApplication.mTencent == null) {
                    BaseApplication.mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", BaseApplication.getAppContext());
                }
                //初始化微信api
                BaseApplication.iwxapi = WXAPIFactory.createWXAPI(SplashActivity.this, "YOUR_WECHAT_APP_ID", true); // 本程序的appid
                BaseApplication.iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                DaoManager.setApplication(SplashActivity.this);
                // The first-run flag is cleared before leaving, so the guide is opened on one
                // launch only.
                if (BaseApplication.getSharedPreferences().isFirstRun()) {
                    BaseApplication.getSharedPreferences().setFirstRun(false);
                    startActivity(GuideActivity.class);
                } else {
                    String token = BaseApplication.getSharedPreferences().getString("token", "");
                    String mobile = BaseApplication.getSharedPreferences().getString("mobile", "");
                    if (!TextUtils.isEmpty(token)) {
                        // A non-empty token routes straight to the main screen. The database is
                        // named after the stored mobile value plus ".db", or just ".db" if no
                        // mobile is stored.
                        DaoManager.init(mobile + ".db");
                        Intent intent = new Intent(mContext, MainActivity.class);
                        intent.putExtra("from", "Login");
                        startActivity(intent);


                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
                // Runs after every route, so the splash does not stay on the back stack.
                finish();
            }
        }, 1500);
    }
}
