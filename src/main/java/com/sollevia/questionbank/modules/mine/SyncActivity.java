/*
 * Moves answer data between the device and the server through two buttons. Upload reads every
 * stored answer sheet, picks out the ones answered wrongly and sends their question keys as one
 * comma-separated string. Download is a two-step chain: a wrong-list request whose code-1 reply
 * triggers an update request. The update's question banks and courses are then written to the
 * local database in one background transaction, and a toast follows. Token and phone are read once
 * in initView and reused by each request.
 */
package com.sollevia.questionbank.modules.mine;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.AnswerSheet;
import com.sollevia.questionbank.bean.CheckUpdate;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.dao.ASheetDao;
import com.sollevia.questionbank.dao.CourseDao;
import com.sollevia.questionbank.dao.QuesBankDao;
import com.sollevia.questionbank.mvp.contract.SyncContract;
import com.sollevia.questionbank.mvp.presenter.SyncPresenter;
import com.sollevia.questionbank.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SyncActivity extends BaseMVPActivity<SyncContract.View, SyncContract.Presenter> implements SyncContract.View {

    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.btn_sync_upload)
    Button btnSyncUpload;
    @BindView(R.id.btn_sync_download)
    Button btnSyncDownload;
    /**
     * Filled in initView from preferences, and an empty string when no entry exists.
     */
    private String token;
    private String phone;
    private List<AnswerSheet> answerSheets; //答案表
    /**
     * Refilled on each upload, and cleared first so repeated taps do not add the same sheets
     * again.
     */
    private List<AnswerSheet> rights = new ArrayList<>(); //正确题目列表
    private List<AnswerSheet> errors = new ArrayList<>(); //错误题目列表
    private List<AnswerSheet> hasDonies = new ArrayList<>(); //已做题列表
    private List<AnswerSheet> unDonies = new ArrayList<>(); //未做题列表
    /**
     * The key string built by the last upload, for example "a,b".
     */
    private String keys;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sync;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle("数据同步");
        token = BaseApplication.getSharedPreferences().getString("token", "");
        phone = BaseApplication.getSharedPreferences().getString("mobile", "");
    }

    /**
     * Nothing is requested on open, and requests start only from the button clicks.
     */
    @Override
    public void initPresenter() {

    }

    /**
     * Both buttons share this handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.btn_sync_upload, R.id.btn_sync_download})
    public void OnViewCliecked(View view) {
        switch (view.getId()) {
            case R.id.btn_sync_upload://上传错题
                uploadErrorRecords();
                break;
            case R.id.btn_sync_download://下载答题
                HashMap<String, Object> params = new HashMap<>();
                params.put("token", token);
                params.put("phone", phone);
                getPresenter().downloadWrongList(params, true, true);
                break;
        }
    }

    /**
     * 上传错题
     */
    private void uploadErrorRecords() {
        // If the query returns null, nothing is sent. Otherwise, sheets with an empty answer are
        // skipped, and the rest are split by isRight.
        answerSheets = ASheetDao.queryAll();
        rights.clear();
        errors.clear();
        if (answerSheets != null) {
            Log.i("TAG", "syncAnswer:" + answerSheets.toString());
            for (AnswerSheet answerSheet : answerSheets) {
                if (!TextUtils.isEmpty(answerSheet.getAnswer())) {
                    if (answerSheet.isRight()) {
                        rights.add(answerSheet);
                    } else {
                        errors.add(answerSheet);
                    }

                }
            }

            if (errors != null) {
                // For wrong sheets with keys "a" and "b", the builder holds "a,b," and the
                // trailing comma is removed to give "a,b". With no wrong sheets, the builder stays
                // empty, lastIndexOf returns -1, and nothing is deleted.
                StringBuilder stringBuilder = new StringBuilder();
                for (AnswerSheet answerSheet : errors) {
                    stringBuilder.append(answerSheet.getQkey()).append(",");
                }
                if (stringBuilder.lastIndexOf(",") != -1) {
                    //删除字符串最后一个,
                    stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
                }
                keys = stringBuilder.toString();

                // An empty key string means there are no wrong answers to report, so no request is
                // made.
                if (!TextUtils.isEmpty(keys)) {
                    Log.i("TAG", "syncKeys:" + keys);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("token", token);
                    params.put("phone", phone);
                    params.put("keys", keys);
                    getPresenter().uploadErrorQuestion(params, true, true);
                }


            }

        }
        Log.i("TAG", "answer");

    }

    @Override
    public SyncContract.Presenter createPresenter() {
        return new SyncPresenter(this);
    }

    @Override
    public SyncContract.View createView() {
        return this;
    }

    /**
     * The server message is shown whatever the code is.
     */
    @Override
    public void uploadErrorQuestionSuccess(BaseResponse basicResult) {
        if (basicResult.getCode() == 1) {
            showShortToast(basicResult.getMsg() + "");
        } else {
            showShortToast(basicResult.getMsg() + "");
        }

    }

    @Override
    public void uploadErrorQuestionFailed(String failedMsg) {

    }

    @Override
    public void downloadWrongListSuccess(BaseListResponse<String> keyBasisResult) {
        // Only code 1 moves on to fetching the update, and any other code just shows the message.
        if (keyBasisResult.getCode() == 1) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", token);
            params.put("phone", phone);
            getPresenter().downloadUpdate(params, true, true);
        } else {
            showShortToast(keyBasisResult.getMsg() + "");
        }
    }

    @Override
    public void downloadWrongListFailed(String failedMsg) {

    }

    @Override
    public void downloadUpdateSuccess(BaseResponse<CheckUpdate> checkUpdateBasisResult) {
        if (checkUpdateBasisResult.getCode() == 1) {
            CheckUpdate checkUpdate = checkUpdateBasisResult.getData();
            // Raw lists as returned in the response, handed straight to the DAO writes below.
            List questionBanks = checkUpdate.getQuestion();
            List courses = checkUpdate.getClassX();
            //开启异步事务
            BaseApplication.getDaoInstance().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    // Each list is written only when the response contained it.
                    if (questionBanks != null) {
                        QuesBankDao.insertOrReplaceInTx(questionBanks);
                    }

                    if (courses != null) {
                        CourseDao.insertOrReplaceInTx(courses);
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showShortToast("下载成功");
                        }
                    });

                }
            });
        } else {
            showShortToast(checkUpdateBasisResult.getMsg() + "");
        }
    }

    @Override
    public void downloadUpdateFailed(String failedMsg) {

    }

    /**
     * Gives out the base activity's lifecycle transformer, through the view contract, so request
     * streams end with the screen.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
