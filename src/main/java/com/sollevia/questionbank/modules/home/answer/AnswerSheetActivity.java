/*
 * Shows the answer sheet for one course as a seven-column grid. Question records are read locally
 * by course id and sorted by position, alongside counts of right, wrong and unanswered questions.
 * In "mode_test" the counts are hidden and a mode title is shown instead. Tapping a cell
 * broadcasts that question's position locally and closes the sheet, while the commit button opens
 * ErrorReportActivity with the extras this screen received. A successful Mark response from the
 * presenter overwrites the locally computed counts.
 */
package com.sollevia.questionbank.modules.home.answer;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.AnswerSheetAdapter;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.AnswerSheet;
import com.sollevia.questionbank.bean.Mark;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.dao.ASheetDao;
import com.sollevia.questionbank.modules.home.questions.ErrorReportActivity;
import com.sollevia.questionbank.mvp.contract.MarkContract;
import com.sollevia.questionbank.mvp.presenter.MarkPresenter;
import com.sollevia.questionbank.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 答题卡页面
 */
public class AnswerSheetActivity extends BaseMVPActivity<MarkContract.View, MarkContract.Presenter>
        implements AnswerSheetAdapter.OnSheetItemClickInterface, MarkContract.View {

    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.answer_sheet_recycler)
    RecyclerView mRecyclerView;
    private AnswerSheetAdapter adapter;
    @BindView(R.id.tv_already_answer)
    TextView tvAlreadyAnswer;
    @BindView(R.id.tv_error_answer)
    TextView tvErrorAnswer;
    @BindView(R.id.tv_donenot_answer)
    TextView tvDonenotAnswer;
    @BindView(R.id.rl_answer_sheet_content)
    RelativeLayout rlAnswerSheetContent;
    @BindView(R.id.btn_answer_commit)
    Button btnAnswerCommit;
    @BindView(R.id.tv_mode_title)
    TextView tvModeTitle;

    /**
     * Launch extras kept so commit can forward them unchanged to ErrorReportActivity; mode also
     * decides what initView shows and is handed to the adapter.
     */
    private int sign;
    private int size;
    private String mode;
    private long courseId;
    private int lastPos;
    private String title;
    /**
     * Sends the page-jump broadcast within this app's process only.
     */
    LocalBroadcastManager mLocalBroadcastManager;

    @Override
    public void initPresenter() {

    }

    @Override
    public MarkContract.Presenter createPresenter() {
        return new MarkPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_sheet;
    }

    /**
     * answerSheets is the sorted list the grid shows. The other four lists are filled from it in
     * initView: answered versus unanswered, then answered split into right and wrong.
     */
    private List<AnswerSheet> answerSheets = new ArrayList<>();
    private List<AnswerSheet> rights = new ArrayList<>();
    private List<AnswerSheet> errors = new ArrayList<>();
    private List<AnswerSheet> hasDonies = new ArrayList<>();
    private List<AnswerSheet> unDonies = new ArrayList<>();

    @Override
    protected void initView() {
        sign = getIntent().getIntExtra("sign", 0);
        size = getIntent().getIntExtra("QuestionSize", 0);
        courseId = getIntent().getLongExtra("CourseId", 0);
        mode = getIntent().getStringExtra("mode");
        lastPos = getIntent().getIntExtra("LastPosition", 0);
        title = getIntent().getStringExtra("Title");
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);

        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("答题卡");

        // mode is compared with equals, so the launching intent must supply it; "mode_test" hides
        // the three counters.
        if (mode.equals("mode_test")) {
            tvModeTitle.setVisibility(View.VISIBLE);
            tvModeTitle.setText("模拟考试");
            tvAlreadyAnswer.setVisibility(View.INVISIBLE);
            tvErrorAnswer.setVisibility(View.INVISIBLE);
            tvDonenotAnswer.setVisibility(View.INVISIBLE);
        } else {
            tvModeTitle.setVisibility(View.INVISIBLE);
            tvAlreadyAnswer.setVisibility(View.VISIBLE);
            tvErrorAnswer.setVisibility(View.VISIBLE);
            tvDonenotAnswer.setVisibility(View.VISIBLE);
        }

        // The query result is sorted in place, so grid order follows the question position field.
        answerSheets = ASheetDao.queryAnswerSheetByCourseId(courseId);
        Log.i("TAG", "answersSheet:" + answerSheets.toString());
        // sort by question position, ascending
        Collections.sort(answerSheets, new Comparator<AnswerSheet>() {
            @Override
            public int compare(AnswerSheet o1, AnswerSheet o2) {
                // For example, positions 3, 1, 2 come out as 1, 2, 3; equal positions keep their
                // relative order because Collections.sort is stable.
                if (o1.getPosition() > o2.getPosition()) {
                    return 1;
                }
                if (o1.getPosition() == o2.getPosition()) {
                    return 0;
                }
                return -1;
            }
        });

        for (AnswerSheet answerSheet : answerSheets) {
            // A record counts as answered only when its answer is non-empty; both null and "" go
            // to unDonies.
            if (!TextUtils.isEmpty(answerSheet.getAnswer())) {
                hasDonies.add(answerSheet);
            } else {
                unDonies.add(answerSheet);
            }
        }
        if (hasDonies != null) {
            for (AnswerSheet answerSheet : hasDonies) {
                // Rightness is checked only for answered records, so an unanswered record is never
                // counted as wrong.
                if (answerSheet.isRight()) {
                    rights.add(answerSheet);
                } else {
                    errors.add(answerSheet);
                }
            }
        }

        // Appending "" turns each count into text; a bare int passed to setText would be taken as
        // a string resource id.
        tvAlreadyAnswer.setText(rights.size() + "");
        tvErrorAnswer.setText(errors.size() + "");
        tvDonenotAnswer.setText(unDonies.size() + "");

        // Seven cells per row, scrolling vertically, with nested scrolling turned off for the
        // grid.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestFocus();
        adapter = new AnswerSheetAdapter(mContext, answerSheets, mode);
        adapter.setItemClickInterface(this);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.btn_answer_commit)
    public void commit() {
        // Forwards the same extras this screen received, then finishes so that going back from the
        // report skips the sheet.
        Intent intent = new Intent(mContext, ErrorReportActivity.class);
        intent.putExtra("QuestionSize", size);
        intent.putExtra("CourseId", courseId);
        intent.putExtra("LastPosition", lastPos);
        intent.putExtra("Title", title);
        intent.putExtra("sign", sign);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSheetItemClick(View v, int position) {
        // The adapter position indexes the sorted list, while the broadcast carries the record's
        // own position field to identify the question.
        AnswerSheet answerSheet = answerSheets.get(position);
        if (answerSheet == null) {
            return;
        }

        // Sent through LocalBroadcastManager, so only receivers registered with it for this action
        // get it.
        Intent intent = new Intent("com.answer.jump.page");
        intent.putExtra("index",answerSheet.getPosition());
        mLocalBroadcastManager.sendBroadcast(intent);

        finish();

    }

    @Override
    public void refreshSuccess(BaseResponse<Mark> response) {
        // Code 1 replaces the three counters with the server's values; any other code shows the
        // message instead.
        if (response.getCode() == 1) {
            Mark mark = response.getData();
            if (mark != null) {
                tvAlreadyAnswer.setText(mark.getSuccess() + "");
                tvErrorAnswer.setText(mark.getError() + "");
                tvDonenotAnswer.setText(mark.getDone() + "");
            }
        } else {
            showShortToast(response.getMsg()+"");
        }
    }

    @Override
    public void refreshFailed(String error) {

    }

    @Override
    public void recordQuestionsSuccess(BaseResponse result) {

    }

    @Override
    public void recordQuestionsFailed(String error) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public MarkContract.View createView() {
        return this;
    }
}
