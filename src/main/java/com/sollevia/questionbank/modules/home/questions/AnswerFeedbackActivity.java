/*
 * Sends the typed description and the optional question keys to sendError on an io thread, and
 * handles the reply on the main thread. Only one request is live at a time: each send disposes the
 * previous one, and onDestroy disposes whatever is still pending.
 */
package com.sollevia.questionbank.modules.home.questions;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.api.API;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.constants.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Reports an error in a question ("QUESTION_ID", "QUESTION_TYPE"; both optional) with the user's
 * description, through sendError.
 */
public class AnswerFeedbackActivity extends BaseActivity {
    private EditText etFeedback;
    /**
     * The subscription from the latest send, kept so it can be cancelled.
     */
    private Disposable request;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_feedback;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("纠错");
        etFeedback = findViewById(R.id.et_feedback_content);
        TextView tvCommit = findViewById(R.id.tv_feedback_commit);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        map.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        // Without QUESTION_ID, neither qid nor type is sent. If only QUESTION_TYPE is missing,
        // type is sent as the text "null".
        if (getIntent().hasExtra("QUESTION_ID")) {
            map.put("qid", getIntent().getIntExtra("QUESTION_ID", 0));
            map.put("type", "" + getIntent().getStringExtra("QUESTION_TYPE"));
        }
        // The text is sent as typed, even when it is empty.
        map.put("content", etFeedback.getText().toString());
        // Disposing the previous request drops its reply, so a second tap means only the newest
        // reply is handled.
        if (request != null) {
            request.dispose();
        }
        request = API.getApiService().sendError(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) {
                        // Code -1 calls loginOut and stops without showing a message.
                        if (response.getCode() == -1) {
                            loginOut();
                            return;
                        }
                        // Every other code shows the server's message, but only code 1 closes the
                        // screen.
                        showShortToast(response.getMsg() + "");
                        if (response.getCode() == 1) {
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A network or parsing error shows a fixed failure toast and leaves the
                        // text in place for a retry.
                        showShortToast("提交失败");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops a late reply from showing a toast on, or finishing, a destroyed
        // activity.
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}
