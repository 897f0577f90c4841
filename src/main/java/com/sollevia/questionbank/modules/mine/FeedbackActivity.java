/*
 * Collects a feedback message and an optional contact number and submits them through
 * FeedbackPresenter. The commit button reads both inputs and rejects empty content. It then builds
 * a map with the stored token and mobile, the optional tel, the content and a fixed type of
 * "option", and calls feedBack. refreshSuccess always shows the server message and closes the
 * screen only on code 1. initPresenter and refreshFailed do nothing, so nothing is loaded when the
 * screen opens.
 */
package com.sollevia.questionbank.modules.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.mvp.contract.FeedbackContract;
import com.sollevia.questionbank.mvp.presenter.FeedbackPresenter;
import com.sollevia.questionbank.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * @Description 意见反馈
 */
public class FeedbackActivity extends BaseMVPActivity<FeedbackContract.View, FeedbackContract.Presenter> implements FeedbackContract.View {
    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;
    @BindView(R.id.et_feedback_mobile)
    EditText etFeedbackMobile;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Overwritten with the input texts on each commit click.
     */
    private String content;
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("意见反馈");
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public FeedbackContract.Presenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public FeedbackContract.View createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void refreshSuccess(BaseResponse response) {
        // On code 1 the screen closes after the toast; any other code only shows the toast, so the
        // user's text stays in place for another try.
        if (response.getCode() == 1){
            showShortToast(response.getMsg()+"");
            finish();
        }else {
            showShortToast(response.getMsg() + "");
        }
    }

    @Override
    public void refreshFailed(String msg) {

    }

    @OnClick(R.id.btn_commit)
    public void OnClick(View view){

        content = etFeedbackContent.getText().toString();
        phone = etFeedbackMobile.getText().toString();
        // TextUtils.isEmpty is true for null or zero length, so content made only of spaces still
        // passes and is sent.
        if (TextUtils.isEmpty(content)){
            showShortToast("请输入反馈内容");
            return;
        }

        HashMap<String,Object> map = new HashMap<>();
        // "phone" is the account mobile from preferences, separate from the contact number the
        // user typed.
        map.put("token",BaseApplication.getSharedPreferences().getString("token",""));
        map.put("phone",BaseApplication.getSharedPreferences().getString("mobile",""));

        // With the contact field left blank, the "tel" key is left out of the request entirely
        // rather than sent empty.
        if (!TextUtils.isEmpty(phone)){
            map.put("tel",phone);
        }
        map.put("content",content);
        map.put("type","option");

        getPresenter().feedBack(map,true,true);
    }
}
