/*
 * Resets a password with an SMS code. The get-code button sends the phone to ForgetPresenter, and
 * the commit button validates the phone, the code and two password entries before sending the
 * reset. Results come back through the success and failed callbacks, which toggle the countdown
 * and commit buttons. Each button is disabled while its request runs and re-enabled when the call
 * fails or returns a code other than 1. A successful reset closes the screen.
 */
package com.sollevia.questionbank.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.mvp.contract.ForgetContract;
import com.sollevia.questionbank.mvp.presenter.ForgetPresenter;
import com.sollevia.questionbank.widget.CountDownTimerButton;
import com.sollevia.questionbank.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class ForgetPasswordActivity extends BaseMVPActivity<ForgetContract.View, ForgetContract.Presenter> implements ForgetContract.View {

    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.cdt_registter_countDown)
    CountDownTimerButton cdtRegistterCountDown;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * Despite its name, this field holds the new password, and etNewPassword holds its
     * confirmation.
     */
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private String phone, code;
    private String password, repassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back
                , false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        setHeaderTitle("忘记密码");
    }


    @Override
    public ForgetContract.Presenter createPresenter() {
        return new ForgetPresenter(this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public ForgetContract.View createView() {
        return this;
    }

    /**
     * Code 1 keeps the button disabled and starts the countdown; other codes re-enable it so the
     * user can ask again.
     */
    @Override
    public void sendSmsSuccess(BaseResponse response) {
        if (response.getCode() == 1) {
            cdtRegistterCountDown.setEnabled(false);
            cdtRegistterCountDown.startCountDown();
            showShortToast("" + response.getMsg());
        } else {
            cdtRegistterCountDown.setEnabled(true);
            showShortToast("" + response.getMsg());
        }
    }

    /**
     * A failed send re-enables the button without showing a message.
     */
    @Override
    public void sendSmsFailed(String msg) {
        cdtRegistterCountDown.setEnabled(true);
    }

    /**
     * Code 1 shows the message and closes the screen. Any other code re-enables commit so the user
     * can retry.
     */
    @Override
    public void updatePasswordSuccess(BaseResponse response) {
        if (response.getCode() == 1) {
            btnCommit.setEnabled(false);

            showShortToast("" + response.getMsg());
            finish();
        } else {
            btnCommit.setEnabled(true);
            showShortToast("" + response.getMsg());
        }
    }

    /**
     * A failed reset call re-enables commit without showing a message.
     */
    @Override
    public void updatePasswordFailed(String msg) {
        btnCommit.setEnabled(true);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.<T>bindToLifecycle();
    }

    @OnClick({R.id.btn_commit, R.id.cdt_registter_countDown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                phone = etMobile.getText().toString().trim();
                // The phone and code are trimmed, but the passwords are kept exactly as typed, so
                // spaces count.
                code = etCode.getText().toString().trim();
                password = etOldPassword.getText().toString();
                repassword = etNewPassword.getText().toString();
                // Checks run in order and stop at the first failure, showing one toast: phone,
                // code, password, confirmation, then match. For example, "abc" with confirmation
                // "abd" passes the empty checks and fails the match.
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
                    showShortToast("请确认新密码");
                    return;
                }
                if (!password.equals(repassword)) {
                    showShortToast("两次输入的密码不一致");
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                // The value from etOldPassword is what is sent as newPassword.
                map.put("newPassword", password);
                map.put("code", code);
                // Disabled before the call; updatePasswordSuccess or updatePasswordFailed decides
                // when it is enabled again.
                btnCommit.setEnabled(false);
                getPresenter().updatePAssword(map, true, false);
                break;
            case R.id.cdt_registter_countDown:
                phone = etMobile.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showShortToast("请输入手机号码");
                    return;
                }
                // Disabled before the request; sendSmsSuccess or sendSmsFailed restores it unless
                // the countdown starts.
                cdtRegistterCountDown.setEnabled(false);
                getPresenter().sendSms(phone, false, false);
                break;
        }
    }
}
