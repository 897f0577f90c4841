/*
 * Links a third-party login to a phone number. The login type and open_id arrive as intent extras;
 * the user requests an SMS code for a phone and then submits the code, and BindPresenter answers
 * through the refresh callbacks. A successful bind stores the phone and token, opens the per-user
 * database, and moves on according to the isClassify flag. It then posts THIRD_LOGIN on RxBus
 * before closing.
 */
package com.sollevia.questionbank.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.questionbank.DaoManager;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.ThirdLogin;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.modules.home.ClassifyActivity;
import com.sollevia.questionbank.mvp.contract.BindContract;
import com.sollevia.questionbank.mvp.presenter.BindPresenter;
import com.sollevia.questionbank.rxbus.ActionEvent;
import com.sollevia.questionbank.rxbus.RXConstants;
import com.sollevia.questionbank.rxbus.RxBus;
import com.sollevia.questionbank.widget.CountDownTimerButton;
import com.sollevia.questionbank.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class BindPhoneActivity extends BaseMVPActivity<BindContract.View, BindContract.Presenter> implements BindContract.View {


    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.et_input_mobile)
    EditText etInputMobile;
    @BindView(R.id.et_input_code)
    EditText etInputCode;
    @BindView(R.id.cdt_registter_countDown)
    CountDownTimerButton cdtRegistterCountDown;
    @BindView(R.id.btn_bind_phone)
    Button btnBindPhone;

    private String phone, code;
    private String type;
    private String open_id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        // The back arrow calls logout on BaseApplication.getTencent() before closing this screen.
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back
                , false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseApplication.getTencent().logout(mContext);
                        finish();
                    }
                });
        setHeaderTitle("绑定手机号");
        // type and open_id are read once here and sent unchanged in the bind request; either is
        // null if the starting intent lacked it.
        type = getIntent().getStringExtra("type");
        open_id = getIntent().getStringExtra("open_id");
    }


    @Override
    public BindContract.Presenter createPresenter() {
        return new BindPresenter(this);
    }

    @Override
    public BindContract.View createView() {
        return this;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Code 1 starts the countdown. Other codes re-enable the button that OnClick disabled, so the
     * user can ask again.
     */
    @Override
    public void refreshSendSmsSuccess(BaseResponse response) {
        if (response.getCode() == 1) {
            showShortToast("" + response.getMsg());
            cdtRegistterCountDown.startCountDown();
        } else {
            cdtRegistterCountDown.setEnabled(true);
            showShortToast("" + response.getMsg());
        }
    }

    @Override
    public void refreshSendSmsFailed(String msg) {

    }

    /**
     * Acts only on code 1 with non-null data. A code 1 without data does nothing, and the screen
     * stays open.
     */
    @Override
    public void refreshBindSuccess(BaseResponse<ThirdLogin> response) {
        if (response.getCode() == 1) {
            ThirdLogin data = response.getData();
            if (data != null) {
                BaseApplication.getSharedPreferences().putString("mobile", data.getPhone());
                BaseApplication.getSharedPreferences().putString("token", data.getToken());
                // Also sets isLogin, which the account login screen does not write.
                BaseApplication.getSharedPreferences().putBoolean("isLogin", true);
                int isClassify = BaseApplication.getSharedPreferences().getInt("isClassify");
                // For example, a phone of "123" opens "123.db".
                DaoManager.init(data.getPhone()+".db");//数据库名称根据手机号动态拼接
                // Same routing as account login: 0 opens ClassifyActivity and 1 opens
                // MainActivity. Other values open nothing, but the screen still finishes.
                if (isClassify == 0) {
                    Intent intent = new Intent(mContext, ClassifyActivity.class);
                    intent.putExtra("from", "isClassify");
                    startActivity(intent);
                } else if (isClassify == 1) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("from", "Login");
                    startActivity(intent);
                }
                // Posted after the next screen has started, so subscribers learn the third-party
                // login is complete.
                RxBus.getDefault().post(new ActionEvent(RXConstants.THIRD_LOGIN));
                finish();
            }
        } else {
            // On a failed bind only the message is shown, and the user can resubmit.
            showShortToast("" + response.getMsg());
        }
    }

    @Override
    public void refreshBindFailed(String msg) {

    }

    /**
     * Lets the presenter tie its observables to this activity's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.<T>bindToLifecycle();
    }

    @OnClick({R.id.btn_bind_phone, R.id.cdt_registter_countDown})
    public void OnClick(View ui) {
        switch (ui.getId()) {
            case R.id.cdt_registter_countDown:
                phone = etInputMobile.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showShortToast("请输入手机号码");
                    return;
                }
                // Disabled before the request to stop repeated sends; refreshSendSmsSuccess
                // re-enables it on a code other than 1.
                cdtRegistterCountDown.setEnabled(false);
                getPresenter().sendSms(phone, false, false);
                break;
            case R.id.btn_bind_phone:
                // Only the code is checked here. phone keeps the value captured at the get-code
                // click rather than being re-read from the field.
                code = etInputCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    showShortToast("请输入验证码");
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", type);
                map.put("open_id", open_id);
                map.put("phone", phone);
                map.put("code", code);

                getPresenter().bindPhone(map, true, true);
                break;
        }
    }
}
