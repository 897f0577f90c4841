/*
 * Signs the user in by phone and password, WeChat or QQ, then opens category selection or the main
 * screen. Phone login passes its parameters to the presenter, which answers through result. WeChat
 * login sends an auth request, and this class picks up the outcome only through an
 * action.weixin.login broadcast caught by mReceiver. QQ login runs through the Tencent SDK,
 * onActivityResult, BaseUiListener, updateUserInfo and mHandler. Both third-party paths call
 * loginForWxQQ and end in wxQQResult. They rely on the type field set on the button tap and on the
 * stored open id, which are sent to the server and to the bind-phone screen.
 */
package com.sollevia.questionbank.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.sollevia.questionbank.DaoManager;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.Login;
import com.sollevia.questionbank.bean.ThirdLogin;
import com.sollevia.questionbank.modules.home.ClassifyActivity;
import com.sollevia.questionbank.modules.mine.WebsiteActivity;
import com.sollevia.questionbank.mvp.contract.LoginContract;
import com.sollevia.questionbank.mvp.presenter.LoginPresenter;
import com.sollevia.questionbank.qq.QQUser;
import com.sollevia.questionbank.rxbus.ActionEvent;
import com.sollevia.questionbank.rxbus.RxBus;
import com.sollevia.questionbank.utils.SystemUtil;
import com.sollevia.questionbank.wxapi.WXUserInfo;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 登录
 */
public class LoginActivity extends BaseMVPActivity<LoginContract.View, LoginContract.Presenter> implements LoginContract.View {

    @BindView(R.id.iv_wx_login)
    ImageView ivWxLogin;
    @BindView(R.id.iv_qq_login)
    ImageView ivQqLogin;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login_in)
    Button btnLogin;
    @BindView(R.id.tv_regist_now)
    TextView tvRegistNow;
    @BindView(R.id.xy_box)
    CheckBox xy_box;

    /**
     * WeChat open id kept from the broadcast so that a 4005 reply in wxQQResult can pass it to
     * BindPhoneActivity.
     */
    private String open_id;
    /**
     * Holds "wx" or "qq", set on the button tap and read later by asynchronous callbacks to build
     * the server parameters.
     */
    private String type;//登录类型
    /**
     * Captured on the phone-login tap and reused in result to save the mobile and to name the
     * per-user database.
     */
    private String mobile;
    private String password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Prefills the form from saved values. result saves the password as an empty string, so
        // after a phone login only the mobile is restored.
        String savedMobile = BaseApplication.getSharedPreferences().getString("mobile", "");
        String savedPassword = BaseApplication.getSharedPreferences().getString("password", "");
        if (!TextUtils.isEmpty(savedMobile)) {
            etMobile.setText(savedMobile);
        }
        if (!TextUtils.isEmpty(savedPassword)) {
            etPassword.setText(savedPassword);
        }

        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.weixin.login");
        // Receives the WeChat auth outcome. It is registered here and unregistered in onDestroy,
        // so the two calls must stay paired.
        ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Finishes this screen when a Third_Login ActionEvent is posted on the bus. bindUntilEvent
        // ends the subscription on DESTROY.
        RxBus.getDefault().toObserverable(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        if (object instanceof ActionEvent) {
                            ActionEvent event = (ActionEvent) object;
                            String value = event.getValue();
                            if (value.equals("Third_Login"))
                                finish();
                        }
                    }
                });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public LoginContract.Presenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public LoginContract.View createView() {
        return this;
    }

    @OnClick({R.id.iv_wx_login, R.id.iv_qq_login, R.id.btn_login_in,
            R.id.tv_forget_password, R.id.tv_account_login,
            R.id.user_xieyi_tv, R.id.user_sxieyi_tv})
    public void login(View view) {
        // Each login path first requires the agreement checkbox; the toast and early return stop
        // any request.
        switch (view.getId()) {
            case R.id.iv_wx_login:
                if (!xy_box.isChecked()) {
                    Toast.makeText(this, "请同意个人信息保护声明", Toast.LENGTH_SHORT).show();
                    return;
                }
                type = "wx";
                if (!BaseApplication.iwxapi.isWXAppInstalled()) {
                    showShortToast("未安装微信");
                    return;
                }
                final SendAuth.Req req = new SendAuth.Req(); //第三方app和微信通信的openApi接口
                req.scope = "snsapi_userinfo"; //用于请求微信提供的信息作用域
                req.state = "wechat_sdk_question_login"; //自定义的字符串,用于验证微信返回的数据
                // No result is returned here. The outcome reaches this class only as the
                // action.weixin.login broadcast handled by mReceiver.
                BaseApplication.iwxapi.sendReq(req);


                break;
            case R.id.iv_qq_login:
                if (!xy_box.isChecked()) {
                    Toast.makeText(this, "请同意个人信息保护声明", Toast.LENGTH_SHORT).show();
                    return;
                }
                type = "qq";
                // Without a valid session the SDK login UI runs and reports to listener through
                // onActivityResult. With a valid session the stored open id is reused and the
                // profile fetch starts at once.
                if (!BaseApplication.getTencent().isSessionValid())
                    BaseApplication.getTencent().login(this, "all", listener);
                else {
                    QQ_uid = BaseApplication.getTencent().getOpenId();
                    updateUserInfo();
                }

                break;
            case R.id.btn_login_in:
                if (!xy_box.isChecked()) {
                    Toast.makeText(this, "请同意个人信息保护声明", Toast.LENGTH_SHORT).show();
                    return;
                }

                mobile = etMobile.getText().toString().trim();
                password = etPassword.getText().toString().trim();

                if (TextUtils.isEmpty(mobile)) {
                    showShortToast("请输入手机号");
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    showShortToast("请输入密码");
                    return;
                }
                final String model = SystemUtil.getSystemModel();
                // Disabled to block repeated taps while the request runs; result and loginFailed
                // are where it is enabled again.
                btnLogin.setEnabled(false);

                HashMap<String, Object> params = new HashMap<>();
                params.put("phone", mobile);
                params.put("password", password);
                // The device model is sent along with the credentials.
                params.put("model", model);

                getPresenter().login(params, true, false);


                break;
            case R.id.tv_forget_password:
                startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.tv_account_login:
                startActivity(AccountLoginActivity.class);
                break;

            case R.id.user_xieyi_tv:
                startActivity(new Intent(LoginActivity.this, WebsiteActivity.class)
                        .putExtra("URL", "file:///android_asset/user_protocol.html"));
                break;

            case R.id.user_sxieyi_tv:
                startActivity(new Intent(LoginActivity.this, WebsiteActivity.class)
                        .putExtra("URL", "file:///android_asset/隐私政策.html"));
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_regist_now})
    public void regist() {
        startActivity(RegisterActivity.class);
    }

    @Override
    public void setMsg(String msg) {

    }

    @Override
    public void sendSms(BaseResponse baseResponse) {

    }

    @Override
    public void result(BaseResponse<Login> baseResponse) {
        // Code 1 means success. Any other code re-enables the button and shows the server message;
        // the + "" turns a null message into the text "null".
        if (baseResponse.getCode() == 1) {
            Login data = baseResponse.getData();

            btnLogin.setEnabled(true);
            BaseApplication.getSharedPreferences().putString("mobile", mobile);
            BaseApplication.getSharedPreferences().putString("password", "");
            BaseApplication.getSharedPreferences().putString("token", data.getToken());
            BaseApplication.getSharedPreferences().putBoolean("isLogin", true);
            int isClassify = BaseApplication.getSharedPreferences().getInt("isClassify");
            Logger.i("是否选中分类: " + isClassify);
            // Opens a database named after the mobile plus ".db", so each account keeps separate
            // local data.
            DaoManager.init(mobile + ".db");
            // A missing cate or "0" means no category has been chosen yet, so ClassifyActivity
            // opens; otherwise MainActivity opens.
            if (data.getCate() == null || data.getCate().equals("0")) {
                Intent intetn = new Intent(mContext, ClassifyActivity.class);
                intetn.putExtra("from", "isClassify");
                startActivity(intetn);
            } else {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("from", "Login");
                startActivity(intent);
            }

            // Finishing after either start removes the login screen from the back stack.
            finish();
        } else {
            btnLogin.setEnabled(true);
            showShortToast(baseResponse.getMsg() + "");
        }
    }

    @Override
    public void wxQQResult(BaseResponse<ThirdLogin> baseResponse) {
        // Code 1 with data logs in the same way as result, but takes the phone from the server
        // reply. Code 4005 means no phone is bound and opens BindPhoneActivity with the type and
        // the open id from the matching path.
        if (baseResponse.getCode() == 1) {
            ThirdLogin data = baseResponse.getData();

            if (data != null) {
                BaseApplication.getSharedPreferences().putString("mobile", data.getPhone());
                BaseApplication.getSharedPreferences().putString("token", data.getToken());
                BaseApplication.getSharedPreferences().putBoolean("isLogin", true);
                BaseApplication.getSharedPreferences().getInt("isClassify");
                DaoManager.init(data.getPhone() + ".db");
                if (data.getCate() == null || data.getCate().equals("0")
                ) {
                    Intent intetn = new Intent(mContext, ClassifyActivity.class);
                    intetn.putExtra("from", "isClassify");
                    startActivity(intetn);
                } else {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("from", "Login");
                    startActivity(intent);
                }
                finish();
            }

        } else if (baseResponse.getCode() == 4005) {
            //未绑定手机号
            showShortToast(baseResponse.getMsg() + "");
            //跳转绑定页面
            Intent intent = new Intent(mContext, BindPhoneActivity.class);
            intent.putExtra("type", type);
            // QQ sends QQ_uid from the SDK flow and WeChat sends open_id from the broadcast; type
            // must already be set here because equals is called on it.
            if (type.equals("qq")) {
                intent.putExtra("open_id", QQ_uid);
            } else {
                intent.putExtra("open_id", open_id);
            }

            startActivity(intent);
        } else {
            showShortToast(baseResponse.getMsg() + "");
        }

    }

    @Override
    public void loginFailed(String msg) {
        // Re-enables all three login controls after a failure.
        btnLogin.setEnabled(true);
        ivQqLogin.setEnabled(true);
        ivWxLogin.setEnabled(true);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Reads the serialized WXUserInfo extra, keeps its open id, and sends it together with
            // the type set on the WeChat tap.
            if (action.equals("action.weixin.login")) {
                WXUserInfo wxUserInfo = (WXUserInfo) intent.getSerializableExtra("WXUserInfo");
                Log.i("TAG", "wxUserinfo:" + wxUserInfo);
                open_id = wxUserInfo.getOpenid();
                HashMap<String, Object> params = new HashMap<>();
                params.put("type", type);
                params.put("open_id", wxUserInfo.getOpenid());

                getPresenter().loginForWxQQ(params, false, false);
            }
        }
    };

    /**
     * Binds presenter streams to this activity's lifecycle so they end with it.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {

        return this.bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    /**
     * Copies access_token, expires_in and openid into the shared Tencent instance only when all
     * three are non-empty. Any exception, such as a missing key, is swallowed and leaves QQ_uid
     * unchanged.
     */
    public void initOpenidAndToken(org.json.JSONObject jsonObject) {
        try {
            Log.i("TAG", "jsonObj received");
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                BaseApplication.getTencent().setAccessToken(token, expires);
                BaseApplication.getTencent().setOpenId(openId);
                QQ_uid = openId;
            }
        } catch (Exception e) {
        }
    }

    private UserInfo tencentUserInfo;
    private String QQ_uid;

    /**
     * Requests the QQ profile only while the session is valid. onComplete posts the raw response
     * to mHandler as a message with what 0.
     */
    private void updateUserInfo() {
        if (BaseApplication.getTencent() != null && BaseApplication.getTencent().isSessionValid()) {
            IUiListener listener = new IUiListener() {
                @Override
                public void onError(UiError e) {
                }

                @Override
                public void onComplete(final Object response) {
                    Message msg = new Message();
                    msg.obj = response;
                    msg.what = 0;
                    mHandler.sendMessage(msg);

                }

                @Override
                public void onCancel() {
                    Log.d("TAG", "登录取消..");
                }
            };
            tencentUserInfo = new UserInfo(this, BaseApplication.getTencent().getQQToken());
            tencentUserInfo.getUserInfo(listener);
        }
    }

    /**
     * Parses the profile JSON into QQUser. A non-null result triggers loginForWxQQ with the QQ
     * open id; the profile itself is only logged.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                JSONObject response = JSONObject.parseObject(String.valueOf(msg.obj));
                Log.d("TAG", "UserInfo:" + JSON.toJSONString(response));
                //获得QQ用户信息
                QQUser data = JSONObject.parseObject(response.toJSONString(), QQUser.class);
                if (data != null) {
                    Log.d("TAG", "头像路径：" + data.getFigureurl_qq_2());
                    //去登录qq
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("type", type);
                    params.put("open_id", QQ_uid);

                    getPresenter().loginForWxQQ(params, false, false);
                }


            }
        }
    };

    /**
     * Handles the QQ authorization result by storing the token and open id, then fetching the
     * profile. A response that is not valid JSON is printed, and the flow stops there.
     */
    class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            Log.d("TAG", "授权完成");
            org.json.JSONObject jsonResponse = null;
            try {
                jsonResponse = new org.json.JSONObject(response.toString());
                initOpenidAndToken(jsonResponse);
                updateUserInfo();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            Log.d("TAG", "onError:code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
        }

        @Override
        public void onCancel() {
            Log.d("TAG", "onCancel");
        }
    }

    /**
     * Passed to the SDK login call; onActivityResult creates a fresh BaseUiListener to deliver the
     * result.
     */
    private BaseUiListener listener = new BaseUiListener();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes the QQ login activity's result into BaseUiListener.onComplete, which continues
        // the QQ flow.
        Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
    }


}
