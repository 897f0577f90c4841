/*
 * Lets the user edit their nickname. The current value arrives as the "UserNick" intent extra and
 * fills the field, a clear icon empties it, and tapping the save text sends the new nickname with
 * the stored token and phone through the setting presenter. On a code-1 reply, the screen posts an
 * UPDATE_USERINFO event, returns RESULT_OK and closes; other codes only show the message. The
 * other view-contract callbacks do nothing here.
 */
package com.sollevia.questionbank.modules.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.Upload;
import com.sollevia.questionbank.bean.UserInfo;
import com.sollevia.questionbank.mvp.contract.SettingContract;
import com.sollevia.questionbank.mvp.presenter.SettingPresenter;
import com.sollevia.questionbank.rxbus.ActionEvent;
import com.sollevia.questionbank.rxbus.RxBus;
import com.sollevia.questionbank.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class UpdateNickActivity extends BaseMVPActivity<SettingContract.View, SettingContract.Presenter> implements SettingContract.View {
    @BindView(R.id.iv_headerEdit_back)
    ThumbnailView ivHeaderEditBack;
    @BindView(R.id.tv_headerEdit_title)
    TextView tvHeaderEditTitle;
    @BindView(R.id.tv_headerEdit_Edit)
    TextView tvHeaderEditEdit;
    @BindView(R.id.et_Username)
    EditText etUsernick;
    /**
     * Holds the incoming nickname at first, then whatever text was in the field at the last save.
     */
    private String usernick;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_nick;
    }

    @Override
    protected void initView() {
        // The header views belong to this layout and are set up directly, including the back icon
        // that closes the screen.
        ivHeaderEditBack.setImageResource(R.drawable.icon_back);
        tvHeaderEditTitle.setText("修改昵称");
        tvHeaderEditEdit.setText("保存");

        ivHeaderEditBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        usernick = getIntent().getStringExtra("UserNick");
        // A missing or empty extra leaves the field blank with a prompt hint.
        if (TextUtils.isEmpty(usernick)) {
            etUsernick.setHint("请输入昵称");
        } else {
            etUsernick.setText(usernick);
        }

    }

    @OnClick(R.id.iv_etUsername_cancel)
    public void clear() {
        etUsernick.setText("");
    }

    @OnClick(R.id.tv_headerEdit_Edit)
    public void save() {
        // The text is sent exactly as typed, with no trimming, so a value of only spaces passes
        // the empty check.
        usernick = etUsernick.getText().toString();
        // Empty input only shows the prompt toast, and no request is sent.
        if (TextUtils.isEmpty(usernick)) {
            showShortToast("请输入昵称");
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
            params.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
            // The server expects the nickname under the key "nike_name".
            params.put("nike_name", usernick);
            getPresenter().updateUserInfo(params, false, false);
        }

    }

    @Override
    public void initPresenter() {

    }


    @Override
    public SettingContract.Presenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    public SettingContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(BaseResponse<UserInfo> userData) {

    }

    @Override
    public void refreshMsg(String msg) {

    }

    @Override
    public void uploadFile(Upload upload) {

    }

    @Override
    public void updateResult(BaseResponse<UserInfo> userData) {
        // The event is posted and the result is set before finish, so other subscribers learn of
        // the change and the caller receives RESULT_OK.
        if (userData.getCode() == 1){
            showShortToast(userData.getMsg()+"");
            RxBus.getDefault().post(new ActionEvent("UPDATE_USERINFO"));
            setResult(RESULT_OK);
            finish();
        }else {
            showShortToast(userData.getMsg()+"");
        }
    }

    @Override
    public void cancellationResp(BaseResponse baseResponse) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
