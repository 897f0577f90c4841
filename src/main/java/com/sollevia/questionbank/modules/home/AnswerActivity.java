/*
 * Runs a question-answering session for one course. Questions come from the presenter or, when
 * offline, from the local store. Each question gets its own AnswerFragment page in a ViewPager,
 * and one answer row per question is kept in the local database. initViewPager depends on the
 * mode, sign and qId that initView reads from the intent. Pages change by swipe, by local
 * broadcast, or by the position returned from the answer sheet screen. In test mode a countdown
 * ends by opening whichever screen the sheet field selects.
 */
package com.sollevia.questionbank.modules.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.AnswerSheet;
import com.sollevia.questionbank.bean.Grade;
import com.sollevia.questionbank.bean.Mark;
import com.sollevia.questionbank.bean.Question;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.dao.ASheetDao;
import com.sollevia.questionbank.dao.QuestionDao;
import com.sollevia.questionbank.modules.home.answer.AnswerSheetActivity;
import com.sollevia.questionbank.modules.home.fragment.AnswerFragment;
import com.sollevia.questionbank.modules.home.questions.AnswerFeedbackActivity;
import com.sollevia.questionbank.modules.home.questions.ErrorReportActivity;
import com.sollevia.questionbank.mvp.contract.QuestionContract;
import com.sollevia.questionbank.mvp.presenter.QuestionPresenter;
import com.sollevia.questionbank.ui.SetTextSizeActivity;
import com.sollevia.questionbank.utils.DateUtil;
import com.sollevia.questionbank.utils.NetWorkUtil;
import com.sollevia.questionbank.widget.CommonDialog;
import com.sollevia.questionbank.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnswerActivity extends BaseMVPActivity<QuestionContract.View, QuestionContract.Presenter>
        implements ViewPager.OnPageChangeListener, QuestionContract.View, AnswerFragment.OnAnswerListener {
    private static final String TAG = AnswerActivity.class.getSimpleName();
    /**
     * Shared request code for both AnswerSheetActivity and ErrorReportActivity, so
     * onActivityResult reads a "position" result from either one.
     */
    private static final int ANSWER_SHEET_REQUEST = 1001;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    /**
     * Unlike ivHeaderRight, these views get no binding annotation; initViews looks them up, so
     * they stay null until initView runs.
     */
    TextView tvCureentPos;
    ViewPager mViewPager;
    TextView tvQuestionTotal;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the page on screen, updated by onPageSelected; the collection and feedback buttons
     * use it to pick the fragment.
     */
    private int nowPager = 0;
    private List<Question> questions;
    /**
     * The intent extra replaces this default in initView; "mode_test" turns on the countdown and
     * the exit confirmation.
     */
    private String mode = "mode_exercise";
    private List<AnswerSheet> answerSheets;
    /**
     * Rows built by clearKeep and written to the database in one transaction.
     */
    private List<AnswerSheet> saveAnswers = new ArrayList<>();
    private int type;
    private long courseId;
    ImageView ivCollection;
    /**
     * Id of a question to open first; if a question matches it, that page wins over the computed
     * start position in initViewPager.
     */
    private long qId;
    private long testTime;
    private AnswerCountTimerDown answerCountTimerDown;
    TextView tvTimer;
    LinearLayout llSubmitPapers;
    LinearLayout llCountTimer;
    private int categoryId;
    /**
     * Fallback start page when no stored answer points elsewhere; it is also forwarded to the
     * sheet and report screens.
     */
    private int sign;
    private String title;
    private String from;

    /**
     * "next.page" passes its index straight to jumpToNext, while "jump.page" goes through
     * jumpToPage, which treats the index as 1-based; a missing extra reads as 0.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.answer.next.page")) {
                int pageNum = intent.getIntExtra("index", 0);
                jumpToNext(pageNum);
            } else if (intent.getAction().equals("com.answer.jump.page")) {
                int pageNum = intent.getIntExtra("index", 0);
                jumpToPage(pageNum);
            }
        }
    };

    @Override
    public QuestionContract.View createView() {
        return this;
    }

    @Override
    public QuestionContract.Presenter createPresenter() {
        return new QuestionPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }

    private void initViews() {
        tvCureentPos = findViewById(R.id.tv_questions_currentPos);
        tvQuestionTotal = findViewById(R.id.tv_questions_total);
        mViewPager = findViewById(R.id.answer_ViewPager);
        ivCollection = findViewById(R.id.iv_collection);
        llSubmitPapers = findViewById(R.id.ll_submit_papers);
        llCountTimer = findViewById(R.id.ll_submit_timer);
        tvTimer = findViewById(R.id.tv_count_down);
    }

    @Override
    protected void initView() {
        initViews();
        sign = getIntent().getIntExtra("sign", 0);
        from = getIntent().getStringExtra("from");
        mode = getIntent().getStringExtra("mode");
        type = getIntent().getIntExtra("TYPE", 0);
        title = getIntent().getStringExtra("TITLE");
        qId = getIntent().getLongExtra("qId", 0);
        Log.i("TAG", "mode:" + mode);

        // In test mode, back asks for confirmation before leaving; in other modes it closes the
        // screen at once. onKeyDown applies the same rule to the hardware back key.
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode.equals("mode_test")) {
                    showBackDialog();
                }else {
                    finish();
                }
            }
        });
        setHeaderImage(Constants.Position.RIGHT, R.mipmap.gengduo_grzl, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AnswerActivity.this, SetTextSizeActivity.class));
            }
        });

        setHeaderTitle(title + "");

        // Read once here, then handed to every AnswerFragment in initViewPager.
        categoryId = BaseApplication.getSharedPreferences().getInt("classifyId");

        // The submit button shows in both modes; only the timer row depends on test mode, and
        // TestTime is read only there.
        if (mode.equals("mode_test")) {
            testTime = getIntent().getLongExtra("TestTime", 0);
            llCountTimer.setVisibility(View.VISIBLE);
            llSubmitPapers.setVisibility(View.VISIBLE);
        } else {
            llCountTimer.setVisibility(View.GONE);
            llSubmitPapers.setVisibility(View.VISIBLE);
        }
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.answer.next.page");
        intentFilter.addAction("com.answer.jump.page");
        lbm.registerReceiver(mMessageReceiver, intentFilter);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Expects questions to be loaded. The index is the sender's 1-based position, which is the
     * 0-based next page. With 10 questions, index 9 moves to the last page; index 10 shows the
     * last-question toast.
     */
    public void jumpToNext(int index) {
        if (questions.size() > index) {
            mViewPager.setCurrentItem(index);
        } else {
            showShortToast("已是最后一题,请交卷");
        }
    }

    /**
     * Turns a 1-based question number into a page index, e.g. page 3 selects item 2.
     */
    public void jumpToPage(int page) {
        mViewPager.setCurrentItem(page - 1);
    }

    @OnClick({R.id.ll_answer_keys, R.id.ll_clear, R.id.ll_collection,R.id.ll_feedback, R.id.ll_submit_papers})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_answer_keys:
                if (questions == null) {//题目未加载,无法进行答题卡操作
                    return;
                }
                // The sheet value chooses the target of reportPapers and recordLastAnswerSuccess,
                // and the countdown's onFinish reuses whichever value was set last.
                sheet = 1;
                reportPapers();
                break;
            case R.id.ll_clear:
                // Sends an empty answer array with sign 0 for this course through markQuestion.
                HashMap<String, Object> clearParams = new HashMap<>();
                clearParams.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                clearParams.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
                clearParams.put("cid", courseId);
                clearParams.put("answer", "[]");
                clearParams.put("sign", 0);
                getPresenter().markQuestion(clearParams, true, true);
                break;
            case R.id.ll_collection:
                // Nothing to do before the pages exist; the icon's selected state, kept by
                // isCollection, decides between collect and uncollect.
                if (fragments.size() == 0) {
                    break;
                }
                AnswerFragment answerFragment = (AnswerFragment) fragments.get(nowPager);
                if (ivCollection.isSelected()) {
                    answerFragment.unCollectionAnswer(nowPager);
                } else {
                    answerFragment.collectionAnswer(nowPager);
                }
                break;
            case R.id.ll_feedback:
                // Opens feedback only when the current page has a question loaded, passing its id
                // and type.
                if (fragments.size() > 0) {
                    AnswerFragment answerFragment1 = (AnswerFragment) fragments.get(nowPager);
                    Question question = answerFragment1.getQuestion();
                    if (question != null) {
                        Intent intent = new Intent(mContext,AnswerFeedbackActivity.class);
                        intent.putExtra("QUESTION_ID",question.getQid());
                        intent.putExtra("QUESTION_TYPE",question.getType());
                        startActivity(intent);
                    }

                }
                break;
            case R.id.ll_submit_papers:
                if (questions == null) {
                    return;
                }
                sheet = 2;
                reportPapers();
                break;
        }
    }

    private int sheet = 1;

    /**
     * Both branches use the same request code and pass the first unanswered position from
     * getAnswerPos; only the answer sheet also gets mode.
     */
    private void reportPapers() {
        if (sheet == 1) {
            Intent intent = new Intent(mContext, AnswerSheetActivity.class);
            intent.putExtra("QuestionSize", questions.size());
            intent.putExtra("sign", sign);
            intent.putExtra("CourseId", courseId);
            intent.putExtra("mode", mode);
            intent.putExtra("Title", title);
            intent.putExtra("LastPosition", getAnswerPos());
            startActivityForResult(intent, ANSWER_SHEET_REQUEST);
        } else if (sheet == 2) {
            Intent intent = new Intent(mContext, ErrorReportActivity.class);
            intent.putExtra("QuestionSize", questions.size());
            intent.putExtra("CourseId", courseId);
            intent.putExtra("sign", sign);
            intent.putExtra("LastPosition", getAnswerPos());
            intent.putExtra("Title", title);
            startActivityForResult(intent, ANSWER_SHEET_REQUEST);
        }
    }

    /**
     * Reloads the stored rows for the course and returns the index of the first unanswered one.
     * For rows answered, answered, unanswered the result is 2. It is 0 both when the first row is
     * unanswered and when every row is answered or none exist.
     */
    private int getAnswerPos() {
        answerSheets = ASheetDao.queryAnswerSheetByCourseId(courseId);
        int answerPos = 0;//当前应该答第几题的位置
        for (int i = 0; i < answerSheets.size(); i++) {
            if (!answerSheets.get(i).isAnswer()) {//本题未答,则此题为未答的第一题
                answerPos = i;
                break;
            }
        }
        return answerPos;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理选择题号的返回值
         */
        if (resultCode == RESULT_OK && requestCode == ANSWER_SHEET_REQUEST && data != null) {
            int show = data.getIntExtra("position", 0);
            Log.i("TAG", "show:" + show);
            if (show != 0) {
                selectFragment(show);
            }
        }

    }

    private void selectFragment(int index) {
        showShortToast("index:"+index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Only the "n/" part changes here; initViewPager writes the total into its own view.
     */
    @Override
    public void onPageSelected(int position) {
        nowPager = position;
        tvCureentPos.setText((position + 1) + "/");

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * A course id of 0 loads nothing. Offline, stored questions are used when there are any,
     * otherwise a fetch is still tried. Online, the list is always fetched again.
     */
    @Override
    public void initPresenter() {
        courseId = getIntent().getLongExtra("CourseId", 0);
        if (courseId == 0) return;
        if (!NetWorkUtil.isNetConnected(this)) {
            questions = QuestionDao.queryByBuilder(courseId);
            if (questions == null || questions.size() == 0) {
                refreshQuestions();
            } else {
                initViewPager();
            }
        } else {
            refreshQuestions();
        }
    }
    private void refreshQuestions(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        params.put("phone", BaseApplication.getSharedPreferences().getString("mobile", ""));
        params.put("id", courseId);
        getPresenter().getQuestions(params, true, true);
    }

    /**
     * Code 1 with data builds the pages, -1 logs the user out, and anything else shows the server
     * message.
     */
    @Override
    public void refreshSuccess(BaseListResponse<Question> response) {
        if (response.getCode() == 1) {
            questions = response.getData();
            if (questions != null) {
                initViewPager();
            } else {
                showShortToast("" + response.getMsg());
            }
        } else if (response.getCode() == -1) {
            loginOut();
        } else {
            showShortToast("" + response.getMsg());
        }
    }

    /**
     * The start page comes from three rules in order. First it is the first unanswered stored row.
     * If that gives 0, it falls back to sign. Last, any question whose id equals qId overrides
     * both. For example, rows answered, answered, unanswered give 2, but if qId matches the
     * question at index 5 the pager opens on 5. setCurrentItem runs without animation, after the
     * adapter and listener are attached.
     */
    private void initViewPager() {
        answerSheets = ASheetDao.queryAnswerSheetByCourseId(courseId);
        saveAnswerSheetInDB();
        int markPos = 0;//当前应该答第几题的位置
        for (int i = 0; i < answerSheets.size(); i++) {
            if (!answerSheets.get(i).isAnswer()) {//本题未答,则此题为未答的第一题
                markPos = i;
                break;
            }
        }
        if (markPos == 0) {
            //位置为0时改用传入的sign位置
            markPos = sign;
        }
        for (int index = 0; index < questions.size(); index++) {
            Question question = questions.get(index);
            if (qId == question.getQid()){
                markPos = index;
            }
            AnswerFragment answerFragment = new AnswerFragment();
            answerFragment.setData(index, courseId, categoryId, mode, question);
            fragments.add(answerFragment);

        }
        // The timer runs only in test mode, with ticks every 1000 ms, and is cancelled in
        // onDestroy.
        if (mode.equals("mode_test")) {
            answerCountTimerDown = new AnswerCountTimerDown(testTime, 1000);
            answerCountTimerDown.start();
        }
        tvQuestionTotal.setText(questions.size() + "");
        mViewPager.setAdapter(new AnswerFragmentPagerAdaper(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(markPos, false);
    }

    /**
     * Stored rows are kept only when they match the question list one-to-one by id; any other
     * case, including no rows, rebuilds them through clearKeep. An empty or null question list
     * leaves the database as it is.
     */
    private void saveAnswerSheetInDB() {
        if (questions != null && questions.size() != 0) {
            if (answerSheets != null && answerSheets.size() != 0 && isAgreement(answerSheets, questions)) {

            } else {
                clearKeep();
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void refreshFailed(String message) {
    }

    /**
     * Adds one unanswered row per question, numbered from 1, so the third question gets position
     * 3.
     */
    private void clearKeep() {
        for (int index = 0; index < questions.size(); index++) {
            Question question = questions.get(index);
            AnswerSheet as = new AnswerSheet(question.getKey(), question.getQid(), question.getType(),
                    courseId, index + 1, false, false, null, type,  0,0,0,0,0,0);
            saveAnswers.add(as);
        }
        // Written in this call, so the pages created right after it find their rows.
        BaseApplication.getDaoInstance().runInTx(new Runnable() {
            @Override
            public void run() {
                if (saveAnswers != null) {
                    ASheetDao.insertOrReplaceInTx(saveAnswers);
                }
            }
        });
    }

    /**
     * Requires equal counts and the same question id at every index. Stored ids [11, 12] against
     * fetched [11, 13] return false, so the rows are rebuilt.
     */
    private boolean isAgreement(List<AnswerSheet> dbAnswer, List<Question> networkDatas) {
        if (dbAnswer.size() != networkDatas.size()) {
            return false;
        }
        for (int i = 0; i < dbAnswer.size(); i++) {
            AnswerSheet item = dbAnswer.get(i);

            if (!isAgreement(item, networkDatas.get(i))) {
                return false;
            }
        }
        return true;
    }

    private boolean isAgreement(AnswerSheet sheet, Question question) {
        return question.getQid() == sheet.getQid();
    }

    @Override
    public void refreshMarkFailed(String message) {

    }

    /**
     * Uses the same sheet routing as reportPapers, but passes only size, course id and, for the
     * sheet screen, mode.
     */
    @Override
    public void recordLastAnswerSuccess(BaseResponse baseResponse) {
        if (baseResponse.getCode() == 1) {
            if (sheet == 1) {

                Intent intent = new Intent(mContext, AnswerSheetActivity.class);
                intent.putExtra("QuestionSize", questions.size());
                intent.putExtra("CourseId", courseId);
                intent.putExtra("mode", mode);
                startActivityForResult(intent, ANSWER_SHEET_REQUEST);

            } else if (sheet == 2) {

                Intent intent = new Intent(mContext, ErrorReportActivity.class);
                intent.putExtra("QuestionSize", questions.size());
                intent.putExtra("CourseId", courseId);
                startActivityForResult(intent, ANSWER_SHEET_REQUEST);
            }
        } else if (baseResponse.getCode() == -1) {
            loginOut();
        } else {
            showShortToast("" + baseResponse.getMsg());
        }

    }

    @Override
    public void recordLastAnswerFailed(String message) {
    }

    @Override
    public void refreshMark(BaseResponse<Mark> response) {
    }

    /**
     * On success with questions loaded, rewrites every stored row as unanswered and returns to the
     * first page without animation. It then asks that page's fragment to resync its answer.
     */
    @Override
    public void refreshSuccess(BaseResponse<Mark> response) {
        if (response.getCode() == 1) {
            if (mViewPager == null || questions == null || questions.size() == 0) {
                return;
            }
            clearKeep();
            if (fragments == null || fragments.size() == 0) {
                return;
            }
            mViewPager.setCurrentItem(0, false);
            Fragment fragment = fragments.get(0);
            if (fragment instanceof AnswerFragment) {
                ((AnswerFragment) fragment).synchronizationAnswer();
            }

        } else {
            showShortToast("" + response.getMsg());
        }
    }



    /**
     * The selected state drives the collect/uncollect choice in OnClick, and the icon is swapped
     * to match.
     */
    @Override
    public void isCollection(boolean collection) {
        ivCollection.setSelected(collection);
        if (collection) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_collect_p);
            ivCollection.setImageDrawable(drawable);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_collection);
            ivCollection.setImageDrawable(drawable);
        }

    }

    @Override
    public void onGradeCallback(Grade grade) {
        Log.i("TAG","grade："+grade.toString());
    }

    private class AnswerCountTimerDown extends CountDownTimer {
        /**
         * Holds the starting duration, so onFinish can tell a real countdown from one started with
         * 0 ms.
         */
        long count = 0;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public AnswerCountTimerDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            count = millisInFuture;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining time is converted to whole seconds before formatting, e.g. 90500 ms
            // becomes 90.
            tvTimer.setText(DateUtil.secToTime(millisUntilFinished / 1000) + "");
        }

        @Override
        public void onFinish() {
            tvTimer.setText("00:00");
            // When time runs out, the screen chosen by the current sheet value opens, as if its
            // button were pressed.
            if (count > 0) {
                reportPapers();
            }
        }
    }

    /**
     * Pages come straight from the fragments list built in initViewPager, so the page count equals
     * the question count.
     */
    class AnswerFragmentPagerAdaper extends FragmentStatePagerAdapter {

        public AnswerFragmentPagerAdaper(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Left empty, so the base class never removes a page's fragment, and pages that scroll
         * away stay attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mode.equals("mode_test")) {
                showBackDialog();
            }else {
                finish();
            }
            // Back is always consumed here, so the system never finishes the activity on its own.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showBackDialog() {
        // Confirming finishes the activity; cancelling only closes the dialog and leaves the
        // session running.
        new CommonDialog(mContext, R.style.dialog, new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    finish();
                } else {
                    dialog.dismiss();
                }
            }
        }).setTitle("答题中，确认退出吗？")
                .show();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView; the exam's countdown ends with the screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        if (answerCountTimerDown != null) answerCountTimerDown.cancel();
        super.onDestroy();
    }
}
