/*
 * Registration screen that collects a phone number, an SMS code and a password typed twice, and
 * sends them through RegisterPresenter. The SMS button and the register button each disable
 * themselves before their request and are re-enabled by the matching failure callbacks, so a
 * second tap cannot start a duplicate request. Two text links open the bundled user agreement and
 * privacy pages in WebsiteActivity.
 */
package com.sollevia.questionbank.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.modules.mine.WebsiteActivity;
import com.sollevia.questionbank.mvp.contract.RegisterContract;
import com.sollevia.questionbank.mvp.presenter.RegisterPresenter;
import com.sollevia.questionbank.widget.CountDownTimerButton;
import com.sollevia.questionbank.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class RegisterActivity extends BaseMVPActivity<RegisterContract.View, RegisterContract.Presenter>
        implements RegisterContract.View {


    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.et_rg_phone)
    EditText etRgPhone;
    @BindView(R.id.et_rg_code)
    EditText etRgCode;
    @BindView(R.id.cdt_registter_countDown)
    CountDownTimerButton cdtRegistterCountDown;
    @BindView(R.id.et_rg_password)
    EditText etRgPassword;
    @BindView(R.id.et_rg_repassword)
    EditText etRgRepassword;
    @BindView(R.id.btn_regist)
    Button btnRegist;
    /**
     * Filled from the inputs on each click; phone and code are trimmed, while passwords are kept
     * as typed, so spaces count.
     */
    private String phone, code, repassword, password;
   @BindView(R.id.xy_box)
   CheckBox xy_box;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }


    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        // The back arrow in the header closes the screen.
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, v -> finish());
        setHeaderTitle("注册");
    }

    /**
     * One handler for the four clickable views, dispatched on view id.
     */
    @OnClick({R.id.btn_regist, R.id.cdt_registter_countDown,R.id.user_xieyi_tv,R.id.user_sxieyi_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_xieyi_tv:
                startActivity(new Intent(RegisterActivity.this, WebsiteActivity.class)
                        .putExtra("URL","file:///android_asset/user_protocol.html"));
                break;
            case R.id.user_sxieyi_tv:
                startActivity(new Intent(RegisterActivity.this, WebsiteActivity.class)
                        .putExtra("URL","file:///android_asset/隐私政策.html"));
                break;
            case R.id.btn_regist:
                // The agreement checkbox must be ticked before any field is checked.
                if(!xy_box.isChecked()){
                    Toast.makeText(RegisterActivity.this,"请同意个人信息保护声明",Toast.LENGTH_SHORT).show();
                    return;
                }
                phone = etRgPhone.getText().toString().trim();
                code = etRgCode.getText().toString().trim();
                password = etRgPassword.getText().toString();
                repassword = etRgRepassword.getText().toString();
                // Checks run in order and stop at the first failure with a toast: phone, code,
                // password, confirmation, then equality.
                if (TextUtils.isEmpty(phone)) {
                    showShortToast("请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showShortToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showShortToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(repassword)) {
                    showShortToast("请确认密码");
                    return;
                }
                // The comparison is exact and case-sensitive; only the first password is sent.
                if (!password.equals(repassword)) {
                    showShortToast("两次输入的密码不一致");
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("phone", phone);
                params.put("password", password);
                params.put("code", code);
                // Stays disabled until refreshSuccess with a code other than 1, or refreshFailed,
                // turns it back on.
                btnRegist.setEnabled(false);

                getPresenter().register(params, true, false);
                break;
            case R.id.cdt_registter_countDown:
                phone = etRgPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showShortToast("请输入手机号码");
                    return;
                }
                cdtRegistterCountDown.setEnabled(false);
                // The SMS button stays disabled until sendSmsSuccess or sendSmsFailed handles the
                // result. Only the phone is checked here, not the agreement box.
                getPresenter().sendSms(phone, false, false);
                break;
        }
    }

    @Override
    public RegisterContract.Presenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public void sendSmsSuccess(BaseResponse response) {
        // Code 1 starts the countdown with the button still disabled; any other code re-enables it
        // at once so the user can retry. The server message is shown in both cases, and + "" turns
        // a null message into the text null.
        if (response.getCode() == 1) {
            cdtRegistterCountDown.setEnabled(false);
            cdtRegistterCountDown.startCountDown();
            showShortToast(response.getMsg() + "");
        } else {
            cdtRegistterCountDown.setEnabled(true);
            showShortToast(response.getMsg() + "");
        }
    }

    @Override
    public void sendSmsFailed(String content) {
        cdtRegistterCountDown.setEnabled(true);
    }

    @Override
    public void refreshSuccess(BaseResponse response) {
        // On success the screen finishes and the toast is still shown afterwards; no login data is
        // stored here.
        if (response.getCode() == 1) {
            btnRegist.setEnabled(false);
            finish();
            showShortToast(response.getMsg() + "");
        } else {
            btnRegist.setEnabled(true);
            showShortToast(response.getMsg() + "");
        }
    }

    @Override
    public void refreshFailed(String content) {
        // A failed request only re-enables the button; content is not shown.
        btnRegist.setEnabled(true);

    }

    @Override
    public RegisterContract.View createView() {
        return this;
    }

    /**
     * Gives the presenter this activity's lifecycle binding for its Rx calls.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }
}
