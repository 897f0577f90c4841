/*
 * Shows a score report for one course's exercise session. When the presenter is set up, the
 * activity reads the course and position extras and loads that course's local answer sheets. It
 * turns each answered sheet into a MarkAnswer, serializes the list to JSON and sends it through
 * MarkPresenter.markQuestion. The Mark returned in refreshSuccess fills the score, a three-tier
 * grade icon and message, and the count fields. The two analysis rows open either the mistake list
 * or the full answer screen, and both exit paths finish the open AnswerActivity and then this one.
 */
package com.sollevia.questionbank.modules.home.questions;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.AppManager;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.AnswerSheet;
import com.sollevia.questionbank.bean.Mark;
import com.sollevia.questionbank.bean.MarkAnswer;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.dao.ASheetDao;
import com.sollevia.questionbank.modules.home.AnswerActivity;
import com.sollevia.questionbank.modules.home.consolidate.CollectionTopicsActivity;
import com.sollevia.questionbank.mvp.contract.MarkContract;
import com.sollevia.questionbank.mvp.presenter.MarkPresenter;
import com.sollevia.questionbank.utils.JsonUtils;
import com.sollevia.questionbank.utils.NetWorkUtil;
import com.sollevia.questionbank.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * The activity is its own MarkContract.View, so presenter results come back through refreshSuccess
 * and recordQuestionsSuccess on this instance.
 */
public class ErrorReportActivity extends BaseMVPActivity<MarkContract.View, MarkContract.Presenter> implements MarkContract.View {

    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.tv_all_size)
    TextView tvAllSize;
    @BindView(R.id.tv_already_size)
    TextView tvAleardySize;
    @BindView(R.id.tv_undone_size)
    TextView tvUndoneSize;
    @BindView(R.id.tv_error_answer)
    TextView tvErrorAnswer;
    @BindView(R.id.tv_right_answer)
    TextView tvRightAnswer;
    @BindView(R.id.tv_right_accuracy)
    TextView tvRightAccuracy;
    @BindView(R.id.tv_Transaction)
    ImageView tvTransaction;
    @BindView(R.id.rl_error_analysis)
    RelativeLayout rlErrorAnalysis;
    @BindView(R.id.tv_error_jiexi)
    ImageView tvErrorJiexi;
    @BindView(R.id.rl_all_analysis)
    RelativeLayout rlAllAnalysis;
    @BindView(R.id.iv_mark_grade)
    ImageView ivMarkGrade;
    @BindView(R.id.tv_mark_notify)
    TextView tvMarkNotify;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_mark_grade)
    TextView tvMarkGrade;
    /**
     * Keys the local answer-sheet lookup, is sent as "cid" in the mark request, and is passed as
     * "CourseId" to both analysis screens.
     */
    private long courseId;
    /**
     * Replaced outright by the DAO result in initPresenter, so after that it can be null, which
     * initPresenter checks for.
     */
    private List<AnswerSheet> answerSheets = new ArrayList<>();
    private List<AnswerSheet> rights = new ArrayList<>();
    private List<AnswerSheet> errors = new ArrayList<>();
    private List<AnswerSheet> hasDonies = new ArrayList<>();
    private List<AnswerSheet> unDonies = new ArrayList<>();
    /**
     * Filled by submitAnswer, which appends without clearing, so a second call would add every
     * answered sheet again.
     */
    private List<MarkAnswer> markAnswers = new ArrayList<>();
    /**
     * allSize comes from "QuestionSize" and is only displayed as the total; lastPos comes from
     * "LastPosition" and, when nonzero, is sent as the request's "sign" instead of the answered
     * count.
     */
    private int allSize, lastPos;
    private int sign;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error_report;
    }

    @Override
    protected void initView() {
        // The header back arrow uses the same close path as the hardware back key in onKeyDown.
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, v -> {
            deleteCourseAnswer();
        });
        setHeaderTitle("错题报告");

    }

    /**
     * Both rows reach this method through the debouncing listeners set up in
     * ErrorReportActivity_ViewBinding.
     */
    @OnClick({R.id.rl_error_analysis, R.id.rl_all_analysis})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_error_analysis:
                //错题解析
                Intent intent1 = new Intent(mContext, CollectionTopicsActivity.class);
                intent1.putExtra("from", "Error_Exercise");
                intent1.putExtra("title", "错题解析");
                intent1.putExtra("TYPE", 1);
                intent1.putExtra("CourseId", courseId);
                startActivity(intent1);
                AppManager.getAppManager().finishActivity(ExerciseNextActivity.class);

                break;
            case R.id.rl_all_analysis:
                //全部解析
                AppManager.getAppManager().finishActivity(AnswerActivity.class);
                Intent intent = new Intent(mContext, AnswerActivity.class);
                intent.putExtra("CourseId", courseId);//章节id
                intent.putExtra("TITLE", title);   //标题
                intent.putExtra("mode", "mode_exercise");  //模式
                intent.putExtra("from", "exercise"); //类型
                intent.putExtra("TYPE", 1);
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    public void initPresenter() {
        // Each numeric extra falls back to 0 when absent, and title is null if "Title" was not
        // passed.
        sign = getIntent().getIntExtra("sign", 0);
        allSize = getIntent().getIntExtra("QuestionSize", 0);
        courseId = getIntent().getLongExtra("CourseId", 0);
        lastPos = getIntent().getIntExtra("LastPosition", 0);
        title = getIntent().getStringExtra("Title");
        Log.i("TAG", "LastPos:" + lastPos);
        answerSheets = ASheetDao.queryAnswerSheetByCourseId(courseId);
        // When the lookup yields null, no mark request is sent and the report's fields keep
        // whatever the layout shows.
        if (answerSheets != null) {
            submitAnswer();
        }
    }

    private void submitAnswer() {
        for (AnswerSheet sheet : answerSheets) {
            // TextUtils.isEmpty treats null and "" alike, so unanswered sheets are skipped; for
            // example, 10 sheets with 7 answered give 7 MarkAnswer entries.
            if (!TextUtils.isEmpty(sheet.getAnswer())) {
                MarkAnswer markAnswer = new MarkAnswer();
                markAnswer.setQid(sheet.getQid());
                markAnswer.setType(sheet.getQtype());
                markAnswer.setSelect(sheet.getAnswer());
                markAnswers.add(markAnswer);
            }
        }
        if (markAnswers != null) {
            try {
                // If serialization throws JSONException, only the stack trace is printed and no
                // request is made.
                String answer = JsonUtils.listToJson(markAnswers);
                HashMap<String, Object> map = new HashMap<>();
                // Credentials are read from the app's shared preferences at send time rather than
                // cached in the activity.
                map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                map.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
                map.put("cid", courseId);
                map.put("answer", answer);
                // Example: with lastPos 0 and 7 answered sheets, "sign" is 7; with lastPos 12,
                // "sign" is 12 whatever the answered count.
                if (lastPos != 0) {
                    map.put("sign", lastPos);
                } else {
                    map.put("sign", markAnswers.size());
                }
                //提交答案并获取评分
                getPresenter().markQuestion(map, true, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initAnswerSheet() {
        for (AnswerSheet sheet : answerSheets) {
            if (!TextUtils.isEmpty(sheet.getAnswer())) {
                hasDonies.add(sheet);
            } else {
                unDonies.add(sheet);
            }
        }
        if (hasDonies != null) {
            for (AnswerSheet answerSheet : hasDonies) {
                if (answerSheet.isRight()) {
                    rights.add(answerSheet);
                } else {
                    errors.add(answerSheet);
                }
            }
        }
        int doniesSize = hasDonies.size();
        int undoniesSize = unDonies.size();
        int rightSize = rights.size();
        int errorSize = errors.size();
        tvAllSize.setText("总题量：" + allSize);
        tvAleardySize.setText("已完成：" + doniesSize);
        tvUndoneSize.setText("未完成：" + undoniesSize);
        tvRightAnswer.setText(rightSize + "");
        tvErrorAnswer.setText(errorSize + "");
        DecimalFormat df = new DecimalFormat("0.00");
        if (doniesSize != 0 && rightSize != 0) {
            int result = (int) (Float.parseFloat(df.format((float) rightSize / allSize)) * 100);
            tvRightAccuracy.setText(result + "%");
        } else {
            tvRightAccuracy.setText("0%");
        }
        if (errors != null) {
            StringBuilder builder = new StringBuilder();
            for (AnswerSheet as : errors) {
                builder.append(as.getQkey()).append(",");
            }
            //删除最后一个标识符（，）
            if (builder.lastIndexOf(",") != -1) {
                builder.deleteCharAt(builder.lastIndexOf(","));
            }
            builder.toString();
            if (NetWorkUtil.isNetConnected(this)) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                map.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
                map.put("cid", courseId);
                //记录上传
                getPresenter().markQuestion(map, true, true);
            }
        }
    }

    @Override
    public MarkContract.View createView() {
        return this;
    }

    @Override
    public MarkContract.Presenter createPresenter() {
        return new MarkPresenter(this);
    }

    @Override
    public void refreshSuccess(BaseResponse<Mark> response) {
        // A code of 1 is the success case; any other code only shows the server's message as a
        // toast and leaves the views unchanged.
        if (response.getCode() == 1) {
            Mark mark = response.getData();
            if (mark != null) {
                double scores = mark.getMark();
                tvMarkGrade.setText("总得分：" + scores);
                // Tiers: below 60 uses icon_error1, 60 through 80 inclusive uses icon_error2, and
                // above 80 uses icon_error3; so 80 falls in the middle tier and 80.5 in the top
                // one.
                if (scores < 60) {
                    ivMarkGrade.setImageResource(R.drawable.icon_error1);
                    tvMarkNotify.setText("再接再厉哦~~");
                } else if (scores >= 60 && scores <= 80) {
                    ivMarkGrade.setImageResource(R.drawable.icon_error2);
                    tvMarkNotify.setText("很不错哦~~");
                } else {
                    ivMarkGrade.setImageResource(R.drawable.icon_error3);
                    tvMarkNotify.setText("厉害了~~");
                }
                // The total still comes from the intent extra, while the other counts and the rate
                // come straight from the server's Mark; the rate is shown as returned, with no "%"
                // added.
                tvAllSize.setText("总题量：" + allSize);
                tvAleardySize.setText("已完成：" + mark.getAll());
                tvUndoneSize.setText("未完成：" + mark.getDone());
                tvRightAnswer.setText(mark.getSuccess() + "");
                tvErrorAnswer.setText(mark.getError() + "");
                tvRightAccuracy.setText(mark.getCorrectRate() + "");
            }
        } else {
            showShortToast("" + response.getMsg());
        }
    }

    @Override
    public void refreshFailed(String errorMsg) {

    }

    @Override
    public void recordQuestionsSuccess(BaseResponse response) {
        // Both branches show the server's message, so the user sees the response text whether or
        // not the code is 1.
        if (response.getCode() == 1) {
            //上传成功
            showShortToast("" + response.getMsg());
        } else {
            showShortToast("" + response.getMsg());
        }
    }

    @Override
    public void recordQuestionsFailed(String errorMsg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            deleteCourseAnswer();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void deleteCourseAnswer() {
        // Despite the name, nothing is deleted here: it finishes AnswerActivity through AppManager
        // and then finishes this activity.
        AppManager.getAppManager().finishActivity(AnswerActivity.class);
        finish();
    }
}
