/*
 * Shows one question-bank question on a page, lets the user pick options, grades those picks and
 * keeps the result in a locally stored answer sheet, while a presenter fetches notes, comments and
 * favourite status. setData must supply the question, mode and ids before the view is built,
 * because initView reads the stored sheet by question key. Each time the page becomes visible,
 * initDatas lays out the question by type and synchronizationAnswer rebuilds the selection from
 * the sheet. A tap on an option updates myAnswers and the sheet's per-letter status, then
 * judgeAnswer redraws the options and showAnswer grades the picks and saves the sheet through
 * ASheetDao. initAnswer reveals the right answer and the analysis and starts the note and comment
 * requests, and the presenter callbacks below fill in the views.
 */
package com.sollevia.questionbank.modules.home.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.AnalysisAdapter;
import com.sollevia.questionbank.adapter.AnswerCommentAdapter;
import com.sollevia.questionbank.adapter.AnswerImagesAdapter;
import com.sollevia.questionbank.adapter.OptionAImagesAdapter;
import com.sollevia.questionbank.adapter.OptionAllImagesAdapter;
import com.sollevia.questionbank.adapter.OptionAnalysisImagesAdapter;
import com.sollevia.questionbank.adapter.OptionBImagesAdapter;
import com.sollevia.questionbank.adapter.OptionCImagesAdapter;
import com.sollevia.questionbank.adapter.OptionDImagesAdapter;
import com.sollevia.questionbank.adapter.OptionEImagesAdapter;
import com.sollevia.questionbank.adapter.QuestionTitleImageAdapter;
import com.sollevia.questionbank.adapter.ShortAnswerAdapter;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BaseMVPFragment;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.AnswerSheet;
import com.sollevia.questionbank.bean.Comment;
import com.sollevia.questionbank.bean.Grade;
import com.sollevia.questionbank.bean.Note;
import com.sollevia.questionbank.bean.Question;
import com.sollevia.questionbank.dao.ASheetDao;
import com.sollevia.questionbank.modules.home.questions.AddNotesActivity;
import com.sollevia.questionbank.mvp.contract.AnswerContract;
import com.sollevia.questionbank.mvp.presenter.AnswerPresenter;
import com.sollevia.questionbank.utils.BB_AbWordFilter;
import com.sollevia.questionbank.utils.JsonTools;
import com.sollevia.questionbank.utils.NetWorkUtil;
import com.sollevia.questionbank.utils.ToastUitl;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts both as the MVP view for AnswerPresenter and as the click listener shared by all five
 * option rows and their texts.
 */
public class AnswerFragment extends BaseMVPFragment<AnswerContract.View, AnswerContract.Presenter> implements View.OnClickListener, AnswerContract.View {

    public static final String TAG = AnswerFragment.class.getSimpleName();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_CATEGORY = "CategoryId";
    private static final String ARG_MODE = "mode";
    private static final String ARG_INDEX = "Index";
    private static final String COURSEID = "CourseId";

    //添加笔记
    private static final int ADD_NOTE_REQUEST = 101;
    NestedScrollView nestedScrollView;

    TextView tvQuestionType;                    //题型
    TextView tvQuestionTitle;                   //题目
    RecyclerView imgRecyclerView;                       //图片
    private QuestionTitleImageAdapter titleImageAdapter;
    RelativeLayout rlTitleImages;

    RecyclerView shortRecyclerView;    //简答题答案内容
    private ShortAnswerAdapter shortAnswerAdapter;
    RelativeLayout rlShortContent;

    /**
     * Each of the letters A to E has a row, a marker icon and a text view; the row and the text
     * both go to onClick, and the icon shows the pick or grading state.
     */
    LinearLayout llOptionA;
    LinearLayout llOptionB;
    LinearLayout llOptionC;
    LinearLayout llOptionD;
    LinearLayout llOptionE;

    ImageView ivOptionA;
    TextView tvOptionA;
    ImageView ivOptionB;
    TextView tvOptionB;


    /**
     * The combined image list and the five per-option lists never show together: initOptionImages
     * shows either the combined list or the per-option lists.
     */
    RecyclerView allImagesRecycler;         //全部图片
    private OptionAllImagesAdapter allImagesAdapter;
    RelativeLayout rlAllImages;
    RecyclerView aImagesRecycler;
    private OptionAImagesAdapter aImagesAdapter;
    RecyclerView bImagesRecycler;
    private OptionBImagesAdapter bImagesAdapter;
    RecyclerView cImageRecycler;
    private OptionCImagesAdapter cImagesAdapter;
    RecyclerView dImagesRecycler;
    private OptionDImagesAdapter dImagesAdapter;
    RecyclerView eImagesRecycler;
    private OptionEImagesAdapter eImagesAdapter;
    ImageView ivOptionC;
    TextView tvOptionC;
    ImageView ivOptionD;
    TextView tvOptionD;
    ImageView ivOptionE;
    TextView tvOptionE;
    TextView tvRightAnswer;
    TextView tvMyAnswer;
    RelativeLayout rlAnswerImages;
    RecyclerView answerImagesRecycler;
    private AnswerImagesAdapter answerImagesAdapter;
    RecyclerView analysisRecycler;
    private AnalysisAdapter analysisAdapter;
    RecyclerView rvAnalysisImages;
    private OptionAnalysisImagesAdapter analysisImagesAdapter;


    TextView tvNotes;


    TextView tvNotesNotice;
    TextView tvAddNotes;
    TextView tvBerifAnswer;
    LinearLayout llAnswerAnalysis;

    Button btnAnew;            //重做


    TextView tvComment;
    RecyclerView mRecyclerView;
    private AnswerCommentAdapter commentAdapter;

    /**
     * Letters the user has picked, in the order they were picked. The list is kept in step with
     * the sheet's AStatus to EStatus fields, where 1 means picked, and it is graded against
     * anwers.
     */
    private List<String> myAnswers = new ArrayList<>();
    private List<Comment> comments = new ArrayList<>();
    /**
     * Correct letters taken from the question in initDatas; null until then, so the grading
     * helpers are used only after initDatas has run.
     */
    private List<String> anwers;


    private BB_AbWordFilter mKeywordFilter;

    private boolean isAnswer = true;
    /**
     * Result of the last showAnswer run; it keeps its earlier value when the question carries no
     * answer list.
     */
    private boolean isRight;

    private Activity mContext;

    private String token;
    private String phone;

    /**
     * Comma-joined selection such as "A,C", or "" when nothing is picked; it is written into the
     * sheet's answer field.
     */
    private String myAnswer;
    private Question question;
    private String mode;
    private long courseId;
    /**
     * Stored record for this question, looked up by question key; null when no record exists, and
     * most writers check for that.
     */
    private AnswerSheet answerSheet;
    /**
     * Letter of the option tapped most recently.
     */
    private String option = "";
    /**
     * The host activity as a callback target; set on attach and cleared on detach, so presenter
     * responses that arrive later see null and skip the call.
     */
    private OnAnswerListener answerListener;
    /**
     * Category id sent with comment, note and comment-posting requests, and passed to the note
     * editor.
     */
    private int cid;
    private int index;
    /**
     * Used in test mode to tell the host to move to the next page after a single-choice pick.
     */
    LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Note last fetched for this question; when it is non-null, the add-notes button opens the
     * editor on that note id instead of a blank note.
     */
    private Note note;

    public AnswerFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the question and its context without touching views. It must run before the view is
     * built, because initView reads question.getKey() and initDatas reads mode.
     */
    public void setData(int index, long courseId, int categoryId, String mode, Question question) {
        this.question = question;
        this.cid = categoryId;
        this.courseId = courseId;
        this.mode = mode;
        this.index = index;

    }

    /**
     * The fragment itself is the view the presenter reports to.
     */
    @Override
    public AnswerContract.View createView() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_answer;
    }

    @Override
    public void onResume() {
        super.onResume();
        tvOptionA.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize", "1")) * 16);
        tvOptionB.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize", "1")) * 16);
        tvOptionC.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize", "1")) * 16);
        tvOptionD.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize", "1")) * 16);
        tvOptionE.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize", "1")) * 16);
        tvQuestionTitle.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize", "1")) * 16);
        tvRightAnswer.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize", "1")) * 14);
        tvMyAnswer.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize", "1")) * 14);
        tvNotesNotice.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize", "1")) * 14);


        // These adapters stay null until their lists are first built in initDatas or initAnswer or
        // refreshCommentsSuccess, hence the checks.
        if (shortAnswerAdapter != null) {
            shortAnswerAdapter.setTextSize(1);
        }
        if (analysisAdapter != null) {
            analysisAdapter.setTextSize(1);
        }
        if (commentAdapter != null) {
            commentAdapter.setTextSize(1);
        }

    }


    /**
     * The cast throws ClassCastException when the host activity does not implement
     * OnAnswerListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        answerListener = (OnAnswerListener) getActivity();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        answerListener = null;
    }


    /**
     * Binds the views, reads the phone and token sent with every request, and loads this
     * question's stored sheet; question must already be set.
     */
    @Override
    protected void initView() {
        mContext = getActivity();
        initViews();

        token = BaseApplication.getSharedPreferences().getString("token", "");
        phone = BaseApplication.getSharedPreferences().getString("mobile", "");
        answerSheet = ASheetDao.queryAnswerSheetByQKey(question.getKey());
        // Starts with no picks; synchronizationAnswer rebuilds the list from the sheet once the
        // page is visible.
        myAnswers.clear();


        // Kept for the next-page broadcast that onClick sends in test mode.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
    }

    /**
     * Runs the full bind each time the page is shown, so coming back to it reads the sheet from
     * the database again. initDatas must come first, because it sets anwers, the redo button's
     * visibility and the type layout that synchronizationAnswer relies on.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            initDatas();
            synchronizationAnswer();
        }
    }

    /**
     * Restores the selection from the stored sheet, where status 1 means the option was picked,
     * and redraws it. judgeAnswer ends in showAnswer, so the sheet is written back to the database
     * here too. If nothing is selected on a choice question, the stored answer is cleared and the
     * question counts as unanswered. When the redo button is showing, which means not test mode,
     * and the sheet counts as answered, the button is clicked in code so the answer and analysis
     * open again.
     */
    public void synchronizationAnswer() {
        answerSheet = ASheetDao.queryAnswerSheetByQKey(question.getKey());
        if (answerSheet != null) {
            myAnswers.clear();
            if (answerSheet.getAStatus() == 1){
                myAnswers.add("A");
            }
            if (answerSheet.getBStatus() == 1){
                myAnswers.add("B");
            }
            if (answerSheet.getCStatus() == 1){
                myAnswers.add("C");
            }
            if (answerSheet.getDStatus() == 1){
                myAnswers.add("D");
            }
            if (answerSheet.getEStatus() == 1){
                myAnswers.add("E");
            }
            // Short-answer and fill-in questions have no letter picks, so an empty list only marks
            // choice questions as unanswered; with an answer "A,B" but both statuses 0, the answer
            // is cleared.
            if (myAnswers.size()==0 && !question.getType().equals("brief") && !question.getType().equals("pack")){
                answerSheet.setAnswer("");
                answerSheet.setIsAnswer(false);
            }

            judgeAnswer();
            if (btnAnew.getVisibility() == View.VISIBLE && answerSheet.isAnswer()){
                btnAnew.performClick();
            }
        }


        Logger.i("同步答案:  " );
        Logger.i("answerSheet历史答题卡:  " + JsonTools.toJSON(answerSheet));
        Logger.i("myAnswers当前答题卡:  " + JsonTools.toJSON(myAnswers));
        Logger.i("同步答案:  " );
    }


    public Question getQuestion() {
        return question;
    }

    /**
     * Every view field is null until this lookup runs, so initView calls it before anything
     * touches a view.
     */
    private void initViews() {
        nestedScrollView = mRootView.findViewById(R.id.nsv_answer_notes);
        tvQuestionType = mRootView.findViewById(R.id.tv_question_type);
        tvQuestionTitle = mRootView.findViewById(R.id.tv_question_title);
        imgRecyclerView = mRootView.findViewById(R.id.rv_question_title_img);
        rlTitleImages = mRootView.findViewById(R.id.rl_title_img);
        shortRecyclerView = mRootView.findViewById(R.id.rv_short_answer_content);
        rlShortContent = mRootView.findViewById(R.id.rl_short_answer);
        llOptionA = mRootView.findViewById(R.id.ll_option_a);
        llOptionB = mRootView.findViewById(R.id.ll_option_b);
        llOptionC = mRootView.findViewById(R.id.ll_option_c);
        llOptionD = mRootView.findViewById(R.id.ll_option_d);
        llOptionE = mRootView.findViewById(R.id.ll_option_e);
        ivOptionA = mRootView.findViewById(R.id.iv_option_a);
        tvOptionA = mRootView.findViewById(R.id.tv_option_a);
        ivOptionB = mRootView.findViewById(R.id.iv_option_b);
        tvOptionB = mRootView.findViewById(R.id.tv_option_b);
        allImagesRecycler = mRootView.findViewById(R.id.rv_answer_all_images);
        rlAllImages = mRootView.findViewById(R.id.rl_all_img);
        aImagesRecycler = mRootView.findViewById(R.id.rv_option_a_images);
        bImagesRecycler = mRootView.findViewById(R.id.rv_option_b_images);
        cImageRecycler = mRootView.findViewById(R.id.rv_option_c_images);
        dImagesRecycler = mRootView.findViewById(R.id.rv_option_d_images);
        eImagesRecycler = mRootView.findViewById(R.id.rv_option_e_images);
        ivOptionC = mRootView.findViewById(R.id.iv_option_c);
        tvOptionC = mRootView.findViewById(R.id.tv_option_c);
        ivOptionD = mRootView.findViewById(R.id.iv_option_d);
        tvOptionD = mRootView.findViewById(R.id.tv_option_d);
        ivOptionE = mRootView.findViewById(R.id.iv_option_e);
        tvOptionE = mRootView.findViewById(R.id.tv_option_e);
        tvRightAnswer = mRootView.findViewById(R.id.tv_analysis_right_answers);
        tvMyAnswer = mRootView.findViewById(R.id.tv_analysis_my_answer);
        rlAnswerImages = mRootView.findViewById(R.id.rl_answer_images);
        answerImagesRecycler = mRootView.findViewById(R.id.answer_images_recycler);
        analysisRecycler = mRootView.findViewById(R.id.rv_analysis_content);
        rvAnalysisImages = mRootView.findViewById(R.id.rv_analysis_images);
        tvNotes = mRootView.findViewById(R.id.tv_notes);
        tvNotesNotice = mRootView.findViewById(R.id.tv_notes_notice);
        tvAddNotes = mRootView.findViewById(R.id.tv_add_notes);
        tvBerifAnswer = mRootView.findViewById(R.id.tv_brief_answer);
        llAnswerAnalysis = mRootView.findViewById(R.id.ll_answer_analysis);

        btnAnew = mRootView.findViewById(R.id.button_anew);
        tvComment = mRootView.findViewById(R.id.tv_comment);
        mRecyclerView = mRootView.findViewById(R.id.comment_recyclerView);
    }

    @Override
    public AnswerContract.Presenter createPresenter() {
        return new AnswerPresenter(mContext);
    }

    /**
     * Asks for this question's comments; the reply arrives in refreshCommentsSuccess, which
     * replaces the shown list.
     */
    private void refreshComments() {
        if (question == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("token", token);
        map.put("cid", cid);
        map.put("type", question.getType());
        map.put("qid", question.getQid());
        ((AnswerContract.Presenter) getPresenter()).getComments(map, false, false);
    }

    /**
     * Lays the question out by its type string: "question" and "one" and "indefinite" are choice
     * types with A to E, "judge" uses only A and B, and "brief" and "pack" show no options at all.
     * A type outside these leaves the option rows as they were.
     */
    private void initDatas() {
        if (question == null) {
            return;
        }
        // The favourite state is only requested when the network is up; isCollectionSuccess then
        // passes the result to the host.
        if (NetWorkUtil.isNetConnected(mContext)) {
            refreshIsCollection();
        }


        // In test mode the redo button is hidden, which also keeps synchronizationAnswer from
        // revealing the answer in code.
        if (mode.equals("mode_test")) {
            btnAnew.setVisibility(View.GONE);
        } else {
            btnAnew.setVisibility(View.VISIBLE);
        }


        Log.i(TAG, "question===" + question.toString());
        // Short-answer and fill-in sheets are marked answered and correct, with the answer "A",
        // and saved on every show; showAnswer then leaves them alone.
        if (question.getType().equals("brief") || question.getType().equals("pack")) {
            if (answerSheet != null) {
                answerSheet.setRight(true); //填空,简答题默认答案正确
                answerSheet.setAnswer("A");
                answerSheet.setIsAnswer(true);
                ASheetDao.updateUser(answerSheet);
            }
        }


        //问题描述中的图片
        ArrayList<String> title_img = question.getTitle_img();
        // The title image list is expected to be non-null; an empty list hides the whole image
        // block.
        if (title_img.size() == 0) {
            rlTitleImages.setVisibility(View.GONE);
        } else {
            rlTitleImages.setVisibility(View.VISIBLE);
            if (mContext != null) {
                imgRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                imgRecyclerView.setNestedScrollingEnabled(false);
                imgRecyclerView.setFocusableInTouchMode(false);
                imgRecyclerView.requestFocus();
                imgRecyclerView.setHasFixedSize(true);
                titleImageAdapter = new QuestionTitleImageAdapter(mContext);
                titleImageAdapter.addDatas(title_img);
                imgRecyclerView.setAdapter(titleImageAdapter);
            }
        }

        //选项图片
        initOptionImages();

        // Must be set before any grading helper runs, because they call anwers.contains with no
        // null check.
        anwers = question.getAnswer();
        if (question.getType().equals("question")) {
            tvQuestionType.setVisibility(View.VISIBLE);
            tvQuestionType.setText("多选题");
            tvQuestionTitle.setText(question.getTitle());
            tvOptionA.setText(question.getA());
            tvOptionB.setText(question.getB());
            tvOptionC.setText(question.getC());

            // D and E rows appear only when their text is non-empty, so a four-option question
            // shows A to D; A to C are always shown for choice types.
            if (!TextUtils.isEmpty(question.getD()) && !question.getD().equals("")) {
                llOptionD.setVisibility(View.VISIBLE);
                tvOptionD.setText(question.getD());
            } else {
                llOptionD.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(question.getE()) && !question.getE().equals("")) {
                llOptionE.setVisibility(View.VISIBLE);
                tvOptionE.setText(question.getE());
            } else {
                llOptionE.setVisibility(View.GONE);
            }


        } else if (question.getType().equals("indefinite")) {
            // For this type the label text is set but the label itself is hidden.
            tvQuestionType.setVisibility(View.GONE);
            tvQuestionType.setText("不定项题");
            tvQuestionTitle.setText(question.getTitle());
            tvOptionA.setText(question.getA());
            tvOptionB.setText(question.getB());
            tvOptionC.setText(question.getC());

            if (!TextUtils.isEmpty(question.getD()) && !question.getD().equals("")) {
                llOptionD.setVisibility(View.VISIBLE);
                tvOptionD.setText(question.getD());
            } else {
                llOptionD.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(question.getE()) && !question.getE().equals("")) {
                llOptionE.setVisibility(View.VISIBLE);
                tvOptionE.setText(question.getE());
            } else {
                llOptionE.setVisibility(View.GONE);
            }

        } else if (question.getType().equals("one")) {
            tvQuestionType.setVisibility(View.VISIBLE);
            tvQuestionType.setText("单选题");
            tvQuestionTitle.setText(question.getTitle());
            tvOptionA.setText(question.getA());
            tvOptionB.setText(question.getB());
            tvOptionC.setText(question.getC());

            if (!TextUtils.isEmpty(question.getD()) && !question.getD().equals("")) {
                llOptionD.setVisibility(View.VISIBLE);
                tvOptionD.setText(question.getD());
            } else {
                llOptionD.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(question.getE()) && !question.getE().equals("")) {
                llOptionE.setVisibility(View.VISIBLE);
                tvOptionE.setText(question.getE());
            } else {
                llOptionE.setVisibility(View.GONE);
            }


        } else if (question.getType().equals("brief")) {
            tvQuestionType.setVisibility(View.VISIBLE);
            tvQuestionType.setText("简答题");
            // Short-answer content is a list of text parts shown through ShortAnswerAdapter; the
            // title view is made INVISIBLE, so it keeps its space in the layout.
            List list = question.get_title();
            Log.i(TAG, "_titles:" + list.toString());
            tvQuestionTitle.setVisibility(View.INVISIBLE);
            llOptionA.setVisibility(View.GONE);
            llOptionB.setVisibility(View.GONE);
            llOptionC.setVisibility(View.GONE);
            llOptionD.setVisibility(View.GONE);
            llOptionE.setVisibility(View.GONE);

            rlShortContent.setVisibility(View.VISIBLE);
            if (mContext != null) {
                shortRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                shortRecyclerView.setNestedScrollingEnabled(false);
                shortRecyclerView.setFocusableInTouchMode(false);
                shortRecyclerView.requestFocus();
                shortAnswerAdapter = new ShortAnswerAdapter(mContext);
                shortAnswerAdapter.addDatas(list);
                shortRecyclerView.setAdapter(shortAnswerAdapter);
            }

        } else if (question.getType().equals("judge")) {
            // True/false uses only the A and B rows; C to E are hidden.
            tvQuestionType.setVisibility(View.VISIBLE);
            tvQuestionType.setText("判断题");
            tvQuestionTitle.setText(question.getTitle());
            tvOptionA.setText(question.getA());
            tvOptionB.setText(question.getB());
            llOptionC.setVisibility(View.GONE);
            llOptionD.setVisibility(View.GONE);
            llOptionE.setVisibility(View.GONE);
        } else if (question.getType().equals("pack")) {
            // Fill-in shows the brief-answer text view and hides every option row.
            tvBerifAnswer.setVisibility(View.VISIBLE);
            tvQuestionType.setText("填空题");
            tvQuestionTitle.setText(question.getTitle());
            llOptionA.setVisibility(View.GONE);
            llOptionB.setVisibility(View.GONE);
            llOptionC.setVisibility(View.GONE);
            llOptionD.setVisibility(View.GONE);
            llOptionE.setVisibility(View.GONE);

        }


        // Both the row and its text are registered because onClick matches either view for each
        // letter.
        llOptionA.setOnClickListener(this);
        llOptionB.setOnClickListener(this);
        llOptionC.setOnClickListener(this);
        llOptionD.setOnClickListener(this);
        llOptionE.setOnClickListener(this);
        tvOptionA.setOnClickListener(this);
        tvOptionB.setOnClickListener(this);
        tvOptionC.setOnClickListener(this);
        tvOptionD.setOnClickListener(this);
        tvOptionE.setOnClickListener(this);

        // A tap grades the current picks with right and wrong marks and opens the answer and
        // analysis panel; synchronizationAnswer also clicks this button in code.
        btnAnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAnswer();

                llAnswerAnalysis.setVisibility(View.VISIBLE);
            }
        });


        // Opens the note editor for this question. With a note already loaded it passes the note
        // id and the shown text; otherwise it passes empty content and no id. The result comes
        // back in onActivityResult under ADD_NOTE_REQUEST.
        tvAddNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (question == null) {
                    return;
                }
                String content = tvNotesNotice.getText().toString();
                Intent intent = new Intent(mContext, AddNotesActivity.class);
                intent.putExtra("categoryId", cid);
                intent.putExtra("questionId", question.getQid());
                intent.putExtra("questionType", question.getType());
                if (note == null) {
                    intent.putExtra("content", "");
                } else {
                    intent.putExtra("noteId", note.getNid());
                    intent.putExtra("content", content);
                }
                startActivityForResult(intent, ADD_NOTE_REQUEST);
            }
        });
    }

    /**
     * Asks whether this question is a favourite; the reply goes to isCollectionSuccess, which
     * passes it to the host.
     */
    private void refreshIsCollection() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("token", token);
        map.put("type", question.getType());
        map.put("qid", question.getQid());

        // The request is skipped when the fragment has no view.
        if (getView() != null) {
            ((AnswerContract.Presenter) getPresenter()).isCollection(map, false, false);
        }
    }

    /**
     * 选项中有图片
     */
    private void initOptionImages() {
        // A combined image list, when present, replaces the five per-option lists, which are
        // hidden; with an empty combined list each option gets its own. The combined list itself
        // is expected to be non-null.
        ArrayList<String> all_img = question.getAll_img();
        if (all_img.size() == 0) { //分别设置ABDCDE图片
            rlAllImages.setVisibility(View.GONE);
            initABDCDEImages();
        } else {
            rlAllImages.setVisibility(View.VISIBLE);
            aImagesRecycler.setVisibility(View.GONE);
            bImagesRecycler.setVisibility(View.GONE);
            cImageRecycler.setVisibility(View.GONE);
            dImagesRecycler.setVisibility(View.GONE);
            eImagesRecycler.setVisibility(View.GONE);
            if (mContext != null) {
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setSmoothScrollbarEnabled(true);
                manager.setAutoMeasureEnabled(true);
                allImagesRecycler.setLayoutManager(manager);
                allImagesRecycler.setNestedScrollingEnabled(false);
                allImagesRecycler.setFocusableInTouchMode(false);
                allImagesRecycler.requestFocus();
                allImagesAdapter = new OptionAllImagesAdapter(mContext);
                allImagesAdapter.addDatas(all_img);
                allImagesRecycler.setAdapter(allImagesAdapter);
            }

        }
    }

    /**
     * Each option's image list shows only when it is non-null and non-empty, and each gets the
     * same non-scrolling vertical setup so it scrolls with the outer page.
     */
    private void initABDCDEImages() {
        ArrayList<String> aImages = question.getA_img();
        Log.i("TAG", "aImages:" + aImages.toString());
        ArrayList<String> bImages = question.getB_img();
        ArrayList<String> cImages = question.getC_img();
        ArrayList<String> dImages = question.getD_img();
        ArrayList<String> eImages = question.getE_img();

        if (aImages != null && aImages.size() != 0) {
            aImagesRecycler.setVisibility(View.VISIBLE);
            if (mContext != null) {
                aImagesRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                aImagesRecycler.setNestedScrollingEnabled(false);
                aImagesRecycler.setFocusableInTouchMode(false);
                aImagesRecycler.requestFocus();
                aImagesAdapter = new OptionAImagesAdapter(mContext);
                aImagesAdapter.addDatas(aImages);
                aImagesRecycler.setAdapter(aImagesAdapter);
            }

        } else {
            aImagesRecycler.setVisibility(View.GONE);
        }
        if (bImages != null && bImages.size() != 0) {
            bImagesRecycler.setVisibility(View.VISIBLE);
            if (mContext != null) {
                bImagesRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                bImagesRecycler.setNestedScrollingEnabled(false);
                bImagesRecycler.setFocusableInTouchMode(false);
                bImagesRecycler.requestFocus();
                bImagesAdapter = new OptionBImagesAdapter(mContext);
                bImagesAdapter.addDatas(bImages);
                bImagesRecycler.setAdapter(bImagesAdapter);
            }

        } else {
            bImagesRecycler.setVisibility(View.GONE);
        }
        if (cImages != null && cImages.size() != 0) {
            cImageRecycler.setVisibility(View.VISIBLE);
            if (mContext != null) {
                cImageRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                cImageRecycler.setNestedScrollingEnabled(false);
                cImageRecycler.setFocusableInTouchMode(false);
                cImageRecycler.requestFocus();
                cImagesAdapter = new OptionCImagesAdapter(mContext);
                cImagesAdapter.addDatas(cImages);
                cImageRecycler.setAdapter(cImagesAdapter);
            }

        } else {
            cImageRecycler.setVisibility(View.GONE);
        }
        if (dImages != null && dImages.size() != 0) {
            dImagesRecycler.setVisibility(View.VISIBLE);
            if (mContext != null) {
                dImagesRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                dImagesRecycler.setNestedScrollingEnabled(false);
                dImagesRecycler.setFocusableInTouchMode(false);
                dImagesRecycler.requestFocus();
                dImagesAdapter = new OptionDImagesAdapter(mContext);
                dImagesAdapter.addDatas(dImages);
                dImagesRecycler.setAdapter(dImagesAdapter);
            }

        } else {
            dImagesRecycler.setVisibility(View.GONE);
        }
        if (eImages != null && eImages.size() != 0) {
            eImagesRecycler.setVisibility(View.VISIBLE);
            if (mContext != null) {
                eImagesRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                eImagesRecycler.setNestedScrollingEnabled(false);
                eImagesRecycler.setFocusableInTouchMode(false);
                eImagesRecycler.requestFocus();
                eImagesAdapter = new OptionEImagesAdapter(mContext);
                eImagesAdapter.addDatas(eImages);
                eImagesRecycler.setAdapter(eImagesAdapter);
            }
        } else {
            eImagesRecycler.setVisibility(View.GONE);
        }
    }


    /**
     * 弹出评论框，输入评论
     */
    @OnClick(R.id.tv_comment)
    public void showComment() {
        // Opens a dialog for a new comment. An empty entry shows a toast and leaves the dialog
        // open; otherwise the text is passed through BB_AbWordFilter.filter_jk_info2 and the
        // filtered text is what is sent.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(R.layout.popup_comment);
        final EditText etComment = (EditText) dialog.findViewById(R.id.et_comment);
        TextView tvPublish = (TextView) dialog.findViewById(R.id.btn_publish);
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etComment.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    showShortToast("请输入评论内容");
                    return;
                }
                mKeywordFilter = new BB_AbWordFilter();
                String filterStr = mKeywordFilter.filter_jk_info2(content);
                HashMap<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                map.put("token", token);
                map.put("type", question.getType());
                map.put("cid", cid);
                map.put("qid", question.getQid());
                map.put("content", filterStr);
                Log.i(TAG, "mmmmMap:" + map.toString());
                ((AnswerContract.Presenter) getPresenter()).addComment(map, false, false);
                // The dialog closes as soon as the request is sent; the outcome arrives later in
                // addCommentResult.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Toggles the tapped letter. For "one" and "judge", a new pick replaces the whole selection
     * and zeroes the other four statuses, so picking C after A gives ["C"] with only CStatus at 1.
     * Other types add to the list, so A then C gives ["A","C"]. Tapping a letter that is already
     * picked removes it.
     */
    @Override
    public void onClick(View v) {
        if (v == llOptionA || v == tvOptionA) {
            option = "A";
            int status = 0;
            // A second tap on a picked letter removes it and sets its status to 0.
            if (myAnswers.contains(option)) {
                myAnswers.remove(option);
                status = 0;
            } else {
                // The other statuses are zeroed here because the status line below sets only the
                // tapped letter's field.
                if (question.getType().equals("one") || question.getType().equals("judge")) { //单选只允许选择一个答案
                    myAnswers.clear();
                    myAnswers.add("A");
                    answerSheet.setBStatus(0);
                    answerSheet.setCStatus(0);
                    answerSheet.setDStatus(0);
                    answerSheet.setEStatus(0);
                } else {
                    myAnswers.add("A");

                }
                status = 1;
            }


            if (answerSheet != null) {
                answerSheet.setAStatus(status);
            }

            // Redraws every option from the new list and saves the sheet through showAnswer.
            judgeAnswer();
        }

        if (v == llOptionB || v == tvOptionB) {
            option = "B";

            int status = 0;
            if (myAnswers.contains(option)) {
                myAnswers.remove(option);
                status = 0;
            } else {
                if (question.getType().equals("one") || question.getType().equals("judge")) { //单选只允许选择一个答案
                    myAnswers.clear();
                    myAnswers.add("B");

                    answerSheet.setAStatus(0);
                    answerSheet.setCStatus(0);
                    answerSheet.setDStatus(0);
                    answerSheet.setEStatus(0);
                } else {
                    myAnswers.add("B");

                }
                status = 1;
            }

            if (answerSheet != null) {
                answerSheet.setBStatus(status);
            }
            judgeAnswer();

        }

        if (v == llOptionC || v == tvOptionC) {
            option = "C";
            int status = 0;
            if (myAnswers.contains(option)) {
                myAnswers.remove(option);
                status = 0;
            } else {
                if (question.getType().equals("one") || question.getType().equals("judge")) { //单选只允许选择一个答案
                    myAnswers.clear();
                    myAnswers.add("C");
                    answerSheet.setBStatus(0);
                    answerSheet.setAStatus(0);
                    answerSheet.setDStatus(0);
                    answerSheet.setEStatus(0);
                } else {
                    myAnswers.add("C");

                }
                status = 1;
            }
            if (answerSheet != null) {
                answerSheet.setCStatus(status);
            }
            judgeAnswer();

        }

        if (v == llOptionD || v == tvOptionD) {
            option = "D";
            int status = 0;
            if (myAnswers.contains(option)) {
                myAnswers.remove(option);
                status = 0;
            } else {
                if (question.getType().equals("one") || question.getType().equals("judge")) { //单选只允许选择一个答案
                    myAnswers.clear();
                    myAnswers.add("D");
                    answerSheet.setBStatus(0);
                    answerSheet.setAStatus(0);
                    answerSheet.setCStatus(0);
                    answerSheet.setEStatus(0);
                } else {
                    myAnswers.add("D");

                }
                status = 1;
            }
            if (answerSheet != null) {
                answerSheet.setDStatus(status);
            }

            judgeAnswer();

        }

        if (v == llOptionE || v == tvOptionE) {
            option = "E";
            int status = 0;
            if (myAnswers.contains(option)) {
                myAnswers.remove(option);
                status = 0;
            } else {
                if (question.getType().equals("one") || question.getType().equals("judge")) { //单选只允许选择一个答案
                    myAnswers.clear();
                    myAnswers.add("E");
                    answerSheet.setBStatus(0);
                    answerSheet.setAStatus(0);
                    answerSheet.setCStatus(0);
                    answerSheet.setDStatus(0);
                } else {
                    myAnswers.add("E");

                }
                status = 1;
            }
            if (answerSheet != null) {
                answerSheet.setEStatus(status);
            }
            judgeAnswer();

        }

        //单选题自动显示答案和解析
        if (question.getType().equals("one")) {
            // The sheet's type values 1, 2 and 3 are compared as they are: type 1 reveals the
            // answer after any single-choice tap in any mode, while types 2 and 3 do so only in
            // "mode_exercise".
            if (answerSheet.getType() == 1 ||
                    (answerSheet.getType() == 2 && mode.equals("mode_exercise")) ||
                    (answerSheet.getType() == 3 && mode.equals("mode_exercise"))){

                initAnswer();
                llAnswerAnalysis.setVisibility(View.VISIBLE);
            }

        }

        //单选题自动跳到下一题
        if (question.getType().equals("one")) {
            // In "mode_test" with sheet type 2 or 3, a single-choice tap broadcasts
            // "com.answer.next.page" with the sheet's position so the host can advance; this also
            // runs when the tap removes a pick.
            if (answerSheet.getType() == 2  && mode.equals("mode_test")
                    || (answerSheet.getType() == 3 && mode.equals("mode_test"))){
                Intent intent = new Intent("com.answer.next.page");
                intent.putExtra("index", answerSheet.getPosition());
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        }


        Logger.i("点击事件:  " );
        Logger.i("answerSheet历史答题卡:  " + JsonTools.toJSON(answerSheet));
        Logger.i("myAnswers当前答题卡:  " + JsonTools.toJSON(myAnswers));
        Logger.i("点击事件:  " );
    }

    /**
     * Reveals the solution: it marks the picks as right or wrong, shows the right answer and its
     * images, refreshes the my-answer text through showAnswer, shows the analysis text and images,
     * and loads notes and comments when online.
     */
    private void initAnswer() {

        // Marking runs first so the right and wrong icons sit over the picks; it relies on anwers
        // having been set in initDatas.
        judgeAnswerCorrectness();

        if (question == null) {
            return;
        }
        // Joins the right answer with commas and drops the trailing comma, so ["A","C"] becomes
        // "A,C".
        StringBuilder anwersBuffer = new StringBuilder();
        // With a null or empty answer list, the right-answer text, the answer images and
        // showAnswer are all skipped.
        if (anwers != null && anwers.size() != 0) {
            for (String s : anwers) {
                anwersBuffer.append(s).append(",");
            }

            if (anwersBuffer.length() != -1) {
                anwersBuffer.deleteCharAt(anwersBuffer.lastIndexOf(","));
                String answers = anwersBuffer.toString();
                tvRightAnswer.setText("" + answers);
            }

            // The answer image list is expected to be non-null; an empty list hides its block.
            ArrayList<String> answer_img = question.getAnswer_img();
            if (answer_img.size() == 0) {
                rlAnswerImages.setVisibility(View.GONE);
            } else {
                rlAnswerImages.setVisibility(View.VISIBLE);
                if (mContext != null) {
                    answerImagesRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                    answerImagesRecycler.setNestedScrollingEnabled(false);
                    answerImagesRecycler.setFocusableInTouchMode(false);
                    answerImagesRecycler.requestFocus();
                    answerImagesAdapter = new AnswerImagesAdapter(mContext);
                    answerImagesAdapter.addDatas(answer_img);
                    answerImagesRecycler.setAdapter(answerImagesAdapter);
                }

            }

            showAnswer();
        }

        List<String> analysis = question.getAnalysis();
        if (mContext != null) {
            // Only a null analysis hides the list; an empty list still shows an empty adapter.
            if (analysis == null) {
                analysisRecycler.setVisibility(View.GONE);
            } else {
                analysisRecycler.setVisibility(View.VISIBLE);
                analysisRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                analysisRecycler.setNestedScrollingEnabled(false);
                analysisRecycler.setFocusableInTouchMode(false);
                analysisRecycler.requestFocus();
                analysisAdapter = new AnalysisAdapter(mContext);
                analysisAdapter.addDatas(analysis);
                analysisRecycler.setAdapter(analysisAdapter);
            }

        }


        // The analysis image list is expected to be non-null; it is logged and read before
        // mContext is checked.
        ArrayList<String> analysisImages = question.getAnalysis_img();
        Log.i("TAG", "analysisImages:>" + analysisImages.toString());
        if (mContext != null) {
            if (analysisImages.size() == 0) {
                rvAnalysisImages.setVisibility(View.GONE);
            } else {
                rvAnalysisImages.setVisibility(View.VISIBLE);
                rvAnalysisImages.setLayoutManager(new LinearLayoutManager(mContext));
                rvAnalysisImages.setNestedScrollingEnabled(false);
                rvAnalysisImages.setFocusableInTouchMode(false);
                rvAnalysisImages.requestFocus();
                analysisImagesAdapter = new OptionAnalysisImagesAdapter(mContext);
                analysisImagesAdapter.addDatas(analysisImages);
                rvAnalysisImages.setAdapter(analysisImagesAdapter);
            }

        }

        // Notes and comments are fetched only with a connection; offline, the earlier notes and
        // comments stay shown.
        if (NetWorkUtil.isNetConnected(mContext)) {
            refreshNotes();
            refreshComments();
        }
    }


    /**
     * Recomputes correctness and the "my answer" text from myAnswers and saves the sheet through
     * ASheetDao on every call. Single-choice and true/false need an exact list match, for example
     * ["B"] against ["B"]; the other choice types need exactly the right letters in any order.
     * Short-answer and fill-in sheets are left as initDatas stored them.
     */
    private void showAnswer() {
        if (question.getType().equals("brief") || question.getType().equals("pack")) return;
        List<String> answer = question.getAnswer();
        if (answer != null) {
            if (question.getType().equals("one") || question.getType().equals("judge")) {
                // List.equals compares element by element in order, so ["B"] matches ["B"] but not
                // an empty list.
                if (myAnswers.equals(answer)) {
                    isRight = true;
                } else {
                    isRight = false;
                }
            } else {
                // The size check keeps a superset from passing: ["A","B","C"] against ["A","C"]
                // has a different size, while ["C","A"] passes containsAll.
                isRight = myAnswers.size() == answer.size() && myAnswers.containsAll(answer);
            }
        }
        if (answerSheet != null) {
            answerSheet.setRight(isRight);
            //筛选错题本是答过的题;
            if (myAnswers != null && myAnswers.size() != 0) {
                answerSheet.setIsAnswer(true);
            } else {
                answerSheet.setIsAnswer(false);
            }

        }


        StringBuilder buffer = new StringBuilder();

        if (myAnswers == null) {
            return;
        }
        // The joined text follows pick order, so picking C then A shows "C,A".
        for (String s : myAnswers) {
            buffer.append(s).append(",");
        }

        // No comma means nothing was picked, so the my-answer text and the stored answer both
        // become empty.
        if (buffer.lastIndexOf(",") != -1) {
            buffer.deleteCharAt(buffer.lastIndexOf(","));
            myAnswer = buffer.toString();
            tvMyAnswer.setText("" + myAnswer);
        } else {
            myAnswer = "";
            tvMyAnswer.setText(myAnswer);
        }
        if (answerSheet != null) {
            // The sheet is saved here, so every judgeAnswer call, from taps and from
            // synchronizationAnswer, writes to the database.
            answerSheet.setAnswer(myAnswer);
            ASheetDao.updateUser(answerSheet);
        }


    }

    /**
     * 刷新笔记
     */
    private void refreshNotes() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("phone", phone);
        map.put("type", question.getType());
        map.put("cid", cid);
        map.put("qid", question.getQid());
        ((AnswerContract.Presenter) getPresenter()).getNotes(map, false, false);
    }


    /**
     * Draws each option as picked, with the check icon and primary colour, or neutral, with its
     * letter icon and normal colour, from myAnswers alone and with no right or wrong marks; then
     * it grades and saves through showAnswer. mContext must be set, because ContextCompat.getColor
     * needs a context.
     */
    private void judgeAnswer() {
        if (myAnswers.contains("A")) {
            ivOptionA.setImageResource(R.drawable.icon_answer_check);
            tvOptionA.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            ivOptionA.setImageResource(R.drawable.icon_a);
            tvOptionA.setTextColor(ContextCompat.getColor(mContext, R.color.primaryText));
        }
        if (myAnswers.contains("B")) {
            ivOptionB.setImageResource(R.drawable.icon_answer_check);
            tvOptionB.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            ivOptionB.setImageResource(R.drawable.icon_b);
            tvOptionB.setTextColor(ContextCompat.getColor(mContext, R.color.primaryText));
        }
        if (myAnswers.contains("C")) {
            ivOptionC.setImageResource(R.drawable.icon_answer_check);
            tvOptionC.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            ivOptionC.setImageResource(R.drawable.icon_c);
            tvOptionC.setTextColor(ContextCompat.getColor(mContext, R.color.primaryText));
        }
        if (myAnswers.contains("D")) {
            ivOptionD.setImageResource(R.drawable.icon_answer_check);
            tvOptionD.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            ivOptionD.setImageResource(R.drawable.icon_d);
            tvOptionD.setTextColor(ContextCompat.getColor(mContext, R.color.primaryText));
        }

        if (myAnswers.contains("E")) {
            ivOptionE.setImageResource(R.drawable.icon_answer_check);
            tvOptionE.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            ivOptionE.setImageResource(R.drawable.icon_option_e);
            tvOptionE.setTextColor(ContextCompat.getColor(mContext, R.color.primaryText));
        }
        showAnswer();
    }



    /**
     * Adds right or wrong marks for picked letters on top of judgeAnswer's icons. It returns early
     * when nothing is picked or before anwers is set, and letters that are not picked keep their
     * icons unless judgeAllAnswer marks them.
     */
    private void judgeAnswerCorrectness() {
        if (myAnswers == null || myAnswers.size() == 0 || anwers == null) {
            return;
        }
        if (myAnswers.contains("A")) {
            judgeAnwerA("A");
        }
        if (myAnswers.contains("B")) {
            judgeAnwerB("B");
        }
        if (myAnswers.contains("C")) {
            judgeAnwerC("C");
        }
        if (myAnswers.contains("D")) {
            judgeAnwerD("D");
        }
        if (myAnswers.contains("E")) {
            judgeAnwerE("E");
        }
    }

    /**
     * In test mode a pick shows only the check icon, so correctness stays hidden. Otherwise
     * single-choice and true/false first check every correct letter, then this letter gets a check
     * if it is correct or the error icon if not. For example, picking E when the answer is A shows
     * A checked and E wrong.
     */
    private void judgeAnwerE(String option) {
        if (mode.equals("mode_test")) {
            ivOptionE.setImageResource(R.drawable.icon_answer_check);
        } else {
            if (question.getType().equals("one") || question.getType().equals("judge")) {
                judgeAllAnswer();
            }

            if (anwers.contains(option)) {
                ivOptionE.setImageResource(R.drawable.icon_answer_check);
            } else {
                ivOptionE.setImageResource(R.drawable.icon_answer_error);
            }
        }

    }

    /**
     * Same rules as the E marker, for option D.
     */
    private void judgeAnwerD(String option) {
        if (mode.equals("mode_test")) {
            ivOptionD.setImageResource(R.drawable.icon_answer_check);
        } else {
            if (question.getType().equals("one") || question.getType().equals("judge")) {
                judgeAllAnswer();
            }
            if (anwers.contains(option)) {
                ivOptionD.setImageResource(R.drawable.icon_answer_check);
            } else {
                ivOptionD.setImageResource(R.drawable.icon_answer_error);
            }
        }
    }

    /**
     * Same rules as the E marker, for option C.
     */
    private void judgeAnwerC(String option) {
        if (mode.equals("mode_test")) {
            ivOptionC.setImageResource(R.drawable.icon_answer_check);
        } else {
            if (question.getType().equals("one") || question.getType().equals("judge")) {
                judgeAllAnswer();
            }
            if (anwers.contains(option)) {
                ivOptionC.setImageResource(R.drawable.icon_answer_check);
            } else {
                ivOptionC.setImageResource(R.drawable.icon_answer_error);
            }
        }
    }

    /**
     * Same rules as the E marker, for option B.
     */
    private void judgeAnwerB(String option) {
        if (mode.equals("mode_test")) {
            ivOptionB.setImageResource(R.drawable.icon_answer_check);
        } else {
            if (question.getType().equals("one") || question.getType().equals("judge")) {
                judgeAllAnswer();
            }
            if (anwers.contains(option)) {
                ivOptionB.setImageResource(R.drawable.icon_answer_check);
            } else {
                ivOptionB.setImageResource(R.drawable.icon_answer_error);
            }
        }
    }

    /**
     * Same rules as the E marker, for option A; because judgeAllAnswer runs before this letter's
     * own mark, a wrong pick still gets the error icon.
     */
    private void judgeAnwerA(String option) {
        if (mode.equals("mode_test")) {
            ivOptionA.setImageResource(R.drawable.icon_answer_check);
        } else {
            if (question.getType().equals("one") || question.getType().equals("judge")) {
                judgeAllAnswer();
            }
            if (anwers.contains(option)) {
                ivOptionA.setImageResource(R.drawable.icon_answer_check);
            } else {
                ivOptionA.setImageResource(R.drawable.icon_answer_error);
            }
        }
    }

    /**
     * Puts the check icon on every correct letter whether it was picked or not; it only adds icons
     * and never resets the others.
     */
    private void judgeAllAnswer() {
        if (anwers.contains("A")) {
            ivOptionA.setImageResource(R.drawable.icon_answer_check);
        }
        if (anwers.contains("B")) {
            ivOptionB.setImageResource(R.drawable.icon_answer_check);
        }
        if (anwers.contains("C")) {
            ivOptionC.setImageResource(R.drawable.icon_answer_check);
        }
        if (anwers.contains("D")) {
            ivOptionD.setImageResource(R.drawable.icon_answer_check);
        }
        if (anwers.contains("E")) {
            ivOptionE.setImageResource(R.drawable.icon_answer_check);
        }
    }

    /**
     * Code 1 stores the returned note, where null means there is none, so the add-notes button
     * then starts a blank note. Code 0 is silent, and any other code shows the server message.
     */
    @Override
    public void getNotesSuccess(BaseResponse<Note> response) {
        if (response.getCode() == 1) {
            Note data = response.getData();
            note = data;
            if (data != null) {
                tvNotesNotice.setText(data.getContent());
            } else {
                tvNotesNotice.setText("");
            }

        } else if (response.getCode() != 0) {
            showShortToast("" + response.getMsg());
        }
    }

    /**
     * Implemented by the host activity, which onAttach casts to this type; isCollection receives
     * the favourite state fetched for this question.
     */
    public interface OnAnswerListener {
        void isCollection(boolean isCollection);
        void onGradeCallback(Grade data);
    }

    @Override
    public void getNotesFailed(String errorMessage) {

    }



    /**
     * Passes the flag only on code 1 and only while the fragment is attached to its host.
     */
    @Override
    public void isCollectionSuccess(BaseResponse<Boolean> response) {
        if (response.getCode() == 1) {
            boolean isCollection = response.getData();
            Log.i(TAG, "isCollection：" + isCollection);
            if (answerListener != null) {
                answerListener.isCollection(isCollection);
            }
        }
    }

    @Override
    public void isCollectionFailed(String errorMessage) {

    }

    @Override
    public void addNotesFailed(String errorMessage) {

    }

    @Override
    public void addCommentFailed(String errorMessage) {

    }

    @Override
    public void collectionFailed(String errorMessage) {

    }

    /**
     * On code 1 with non-null data, the whole list is replaced and a new adapter is built each
     * time; null data leaves the earlier comments in place. Code 0 is silent, and other codes show
     * the message.
     */
    @Override
    public void refreshCommentsSuccess(BaseListResponse<Comment> response) {
        if (response.getCode() == 1) {
            List<Comment> data = response.getData();
            if (data != null) {
                comments.clear();
                comments.addAll(data);
                if (mContext != null) {
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    mRecyclerView.setNestedScrollingEnabled(false);
                    mRecyclerView.setFocusableInTouchMode(false);
                    mRecyclerView.requestFocus();
                    commentAdapter = new AnswerCommentAdapter(getActivity());
                    commentAdapter.setDatas(comments);
                    mRecyclerView.setAdapter(commentAdapter);
                }

            }
        } else if (response.getCode() != 0) {
            showShortToast("" + response.getMsg());
        }
    }

    @Override
    public void refreshCommentsFailed(String errorMessage) {

    }

    @Override
    public void recordAnswerFailed(String msg) {

    }

    /**
     * On success the list is fetched again so the new comment appears; any other code, including
     * 0, shows the server message.
     */
    @Override
    public void addCommentResult(BaseResponse response) {
        if (response.getCode() == 1) {
            refreshComments();
        } else {
            showShortToast("" + response.getMsg());
        }
    }
    @Override
    public void addNotesResult(BaseResponse response) {

    }
    /**
     * After a favourite request succeeds, the state is asked for again instead of assumed, so the
     * host gets the server's value.
     */
    @Override
    public void collectionResult(BaseResponse response) {
        if (response.getCode() == 1) {
            refreshIsCollection();
        } else {
            showShortToast("" + response.getMsg());
        }
    }


    @Override
    public void deleteCollecdtionFailed(String errorMessage) {

    }

    @Override
    public void deleteErrorQuestionSuccess(BaseResponse response) {

    }

    @Override
    public void deleteErrorQuestionFailed(String errorMessage) {

    }

    @Override
    public void recordAnswerSuccess(BaseResponse response) {
    }

    /**
     * Asks for the state again only on code 1 with an attached host; every other case shows the
     * server message, or a fixed failure text when there is none.
     */
    @Override
    public void deleteCollectionSuccess(BaseResponse data) {
        if (data.getCode() == 1 && answerListener != null) {
            refreshIsCollection();
        } else if (data != null && data.getMsg() != null) {
            ToastUitl.show(data.getMsg(), Toast.LENGTH_SHORT);
        } else {
            ToastUitl.show("取消收藏失败", Toast.LENGTH_SHORT);

        }
    }

    /**
     * Sends a request to favourite this question; the reply goes to collectionResult.
     */
    public void collectionAnswer(int position) {
        Log.i(TAG, "questionTitle:" + question.getTitle());
        if (question == null) {
            return;
        }
        //收藏试题
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("token", token);
        map.put("type", question.getType());
        map.put("qid", question.getQid());
        ((AnswerContract.Presenter) getPresenter()).collection(map, false, false);
    }

    /**
     * Sends a request to remove this question from favourites; the reply goes to
     * deleteCollectionSuccess.
     */
    public void unCollectionAnswer(int position) {
        if (question == null) {
            return;
        }
        //取消收藏试题
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("token", token);
        map.put("type", question.getType());
        map.put("qid", question.getQid());
        ((AnswerContract.Presenter) getPresenter()).deleteCollection(map, false, false);
    }

    /**
     * Hands the presenter the base fragment's lifecycle transformer, so the presenter's streams
     * are bound to this fragment's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Only a returned "AddNoteCode" of 1 reloads the note; a missing extra reads as 0, and
     * resultCode is not looked at.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ADD_NOTE_REQUEST) {
            if (data != null) {
                int code = data.getIntExtra("AddNoteCode", 0);
                if (code == 1) {
                    refreshNotes();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
