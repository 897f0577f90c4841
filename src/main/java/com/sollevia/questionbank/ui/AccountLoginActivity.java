/*
 * Signs in with a phone number and an SMS code. The get-code and login buttons read and check the
 * fields, then hand the request to the ALoginPresenter built in createPresenter, which answers
 * through sendSms, loginSuccess or loginFailed. The mobile field is shared state: the login click
 * stores it, and loginSuccess reuses it for the saved preferences and the per-user database name.
 * The login button stays disabled while a login request runs. It is re-enabled when the call fails
 * or returns a code other than 1.
 */
package com.sollevia.questionbank.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.questionbank.DaoManager;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.AppManager;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.Login;
import com.sollevia.questionbank.modules.home.ClassifyActivity;
import com.sollevia.questionbank.modules.mine.WebsiteActivity;
import com.sollevia.questionbank.mvp.contract.ALoginContract;
import com.sollevia.questionbank.mvp.presenter.ALoginPresenter;
import com.sollevia.questionbank.utils.SystemUtil;
import com.sollevia.questionbank.widget.CountDownTimerButton;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class AccountLoginActivity extends BaseMVPActivity<ALoginContract.View, ALoginContract.Presenter> implements ALoginContract.View {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.btn_login_in)
    Button btnLoginIn;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_get_code)
    CountDownTimerButton btnGetCode;
    @BindView(R.id.xy_box)
    CheckBox xy_box;

    private String mobile, code;

    /**
     * Asks for an SMS code. The button is not disabled here; it only starts its countdown once
     * sendSms receives code 1.
     */
    @OnClick(R.id.btn_get_code)
    public void SendSms() {
        mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showShortToast("请输入手机号码");
            return;
        }
        getPresenter().sendSms(mobile, false, false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_login;
    }

    @Override
    protected void initView() {


    }

    @Override
    public ALoginContract.Presenter createPresenter() {
        return new ALoginPresenter(this);
    }

    @Override
    public ALoginContract.View createView() {
        return this;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Code 1 means the code was sent, so the message is shown and the countdown starts; any other
     * code only shows the message. The "" + prefix turns a null message into the text "null"
     * instead of throwing.
     */
    @Override
    public void sendSms(BaseResponse response) {
        if (response.getCode() == 1) {
            showShortToast("" + response.getMsg());
            btnGetCode.startCountDown();
        } else {
            showShortToast("" + response.getMsg());
        }

    }

    @Override
    public void sendSmsFailed(String msg) {

    }

    /**
     * On code 1 this saves the mobile and token, opens the per-user database, and then routes by
     * the stored isClassify flag. A value of 0 opens ClassifyActivity and 1 opens MainActivity;
     * any other value opens nothing, yet both login screens are still finished.
     */
    @Override
    public void loginSuccess(BaseResponse<Login> response) {
        if (response.getCode() == 1) {
            Login data = response.getData();
            btnLoginIn.setEnabled(false);
            BaseApplication.getSharedPreferences().putString("mobile", mobile);
            BaseApplication.getSharedPreferences().putString("token", data.getToken());
              int isClassify = BaseApplication.getSharedPreferences().getInt("isClassify");
               // The database name is the mobile read at the last login click; for example, "123"
               // gives "123.db", so each account gets its own file.
               DaoManager.init(mobile+".db");
            if (isClassify == 0) {
                Intent intent = new Intent(mContext, ClassifyActivity.class);
                intent.putExtra("from", "isClassify");
                startActivity(intent);
            } else if (isClassify == 1) {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("from", "Login");
                startActivity(intent);
            }

            // Also closes LoginActivity, so neither login screen remains behind the next screen.
            AppManager.getAppManager().finishActivity(LoginActivity.class);
            finish();
        } else {
            btnLoginIn.setEnabled(true);
            showShortToast("" + response.getMsg());

        }
    }

    /**
     * Failed calls only re-enable the button; no message is shown here.
     */
    @Override
    public void loginFailed(String msg) {
        btnLoginIn.setEnabled(true);
    }

    /**
     * Lets the presenter tie its observables to this activity's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.<T>bindToLifecycle();
    }

    @OnClick({R.id.btn_login_in, R.id.user_xieyi_tv, R.id.user_sxieyi_tv})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_login_in:
                // The agreement checkbox must be ticked before any field is checked.
                if (!xy_box.isChecked()) {
                    Toast.makeText(this, "请同意个人信息保护声明", Toast.LENGTH_SHORT).show();
                    return;
                }
                mobile = etMobile.getText().toString().trim();
                // Unlike the mobile, the code is not trimmed, so surrounding spaces are sent as
                // typed.
                code = etCode.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    showShortToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showShortToast("请输入验证码");
                    return;
                }
                String systemModel = SystemUtil.getSystemModel();
                HashMap<String, Object> map = new HashMap<>();
                map.put("phone", mobile);
                map.put("code", code);
                map.put("model", systemModel);
                // Disabled before the call to block repeat submits; loginSuccess or loginFailed
                // decides whether it comes back.
                btnLoginIn.setEnabled(false);
                getPresenter().login(map, true, false);
                break;
            case R.id.user_xieyi_tv:
                // Both agreement links open WebsiteActivity on a bundled asset page, passed in the
                // URL extra.
                intent = new Intent(AccountLoginActivity.this, WebsiteActivity.class)
                        .putExtra("URL","file:///android_asset/user_protocol.html");
                startActivity(intent);
                break;
            case R.id.user_sxieyi_tv:
                intent = new Intent(AccountLoginActivity.this, WebsiteActivity.class)
                        .putExtra("URL","file:///android_asset/隐私政策.html");
                startActivity(intent);
                break;
        }
    }
}
