/*
 * Shows one practice question and lets the user pick options, reveal the correct answer with its
 * analysis, and manage notes, comments, favourites and error-list entries for that question. The
 * question, a position and a source tag arrive as arguments from newInstance. Each time the page
 * becomes visible, initDatas fills the title, option texts and images, and asks for the favourite
 * state. Option taps update myAnswers and redraw the options. The reveal button, or any tap on a
 * single-choice question, runs initAnswer, which grades the picks and then loads notes and
 * comments. Every request goes through AnswerPresenter with the cached phone and token; replies
 * come back through the AnswerContract.View callbacks, and some are passed on to the host activity
 * through OnConsolidateCallback.
 */
package com.sollevia.questionbank.modules.home.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.AnalysisAdapter;
import com.sollevia.questionbank.adapter.AnswerCommentAdapter;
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
import com.sollevia.questionbank.bean.Comment;
import com.sollevia.questionbank.bean.Note;
import com.sollevia.questionbank.bean.Question;
import com.sollevia.questionbank.modules.home.questions.AddNotesActivity;
import com.sollevia.questionbank.mvp.contract.AnswerContract;
import com.sollevia.questionbank.mvp.presenter.AnswerPresenter;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own presenter view and as the single click listener for every option row and text,
 * the reveal button, the add-notes link and the comment link, so onClick tells them apart by
 * comparing the clicked view with the stored fields.
 */
public class ConsolidateFragment extends BaseMVPFragment<AnswerContract.View, AnswerContract.Presenter> implements AnswerContract.View, View.OnClickListener {


    public static final String TAG = ConsolidateFragment.class.getSimpleName();
    private static final String ARG_INDEX = "index";
    private static final String ARG_QUESTION = "question";
    private final static String FROM = "from";

    /**
     * Request code for the add-notes screen; onActivityResult only reacts to results carrying this
     * code.
     */
    private static final int ADD_NOTE_REQUEST = 101;
    /**
     * Letters the user has picked, in the order tapped. For the "one" and "judge" types it never
     * holds more than one entry, because a new pick clears the list first. It is not reset when
     * the page is rebuilt, so picks survive visibility changes.
     */
    private List<String> myAnswers = new ArrayList<>();
    /**
     * Correct letters taken from the question in initDatas. initAnswer returns early while this is
     * null, and the grading helpers rely on it being non-null.
     */
    private List<String> answers;
    /**
     * Picks joined by commas in tap order, rebuilt by showAnswer; it is the empty string when
     * nothing is picked.
     */
    private String myAnswer = "";
    /**
     * Letter of the most recently tapped option. It is kept even when that tap removed the letter
     * from myAnswers, which is why the single-choice check in initAnswer also tests that myAnswers
     * contains it.
     */
    private String option = "";
    /**
     * Host activity, set by the cast in onAttach and cleared in onDetach, so replies that arrive
     * after detach are not forwarded.
     */
    private OnConsolidateCallback callback;
    private AnswerCommentAdapter commentAdapter;
    private ShortAnswerAdapter shortAnswerAdapter;
    private AnalysisAdapter analysisAdapter;
    private OptionAllImagesAdapter allImagesAdapter;
    private OptionAnalysisImagesAdapter analysisImagesAdapter;
    private QuestionTitleImageAdapter titleImageAdapter;
    private OptionAImagesAdapter aImagesAdapter;
    private OptionBImagesAdapter bImagesAdapter;
    private OptionCImagesAdapter cImagesAdapter;
    private OptionDImagesAdapter dImagesAdapter;
    private OptionEImagesAdapter eImagesAdapter;

    /**
     * Backing list handed to each new AnswerCommentAdapter; it is cleared and refilled in place on
     * every successful load.
     */
    private List<Comment> comments = new ArrayList<>();
    LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Last note from getNotesSuccess, or null when the server returned none. When set, the
     * add-notes screen is also given its id and current text.
     */
    private Note note;

    TextView tvQuestionType;
    TextView tvQuestionTitle;
    RecyclerView rvShortAnswerContent;
    RecyclerView rvTitleImages;
    RecyclerView rvAllImages;
    ImageView ivOptionA;
    TextView tvOptionA;
    LinearLayout llOptionA;
    RecyclerView rvOptionAImages;

    ImageView ivOptionB;
    TextView tvOptionB;
    LinearLayout llOptionB;
    RecyclerView rvOptionBImages;

    ImageView ivOptionC;
    TextView tvOptionC;
    LinearLayout llOptionC;
    RecyclerView rvOptionCImages;

    ImageView ivOptionD;
    TextView tvOptionD;
    LinearLayout llOptionD;
    RecyclerView rvOptionDImages;

    ImageView ivOptionE;
    TextView tvOptionE;
    LinearLayout llOptionE;
    RecyclerView rvOptionEImages;


    Button btnAnew;
    TextView tvAnalysisTitle;
    TextView tvAnalysisAnswer;
    TextView tvRightAnswersTitle;
    TextView tvRightAnswer;
    TextView tvAnalysisMyAnswerTitle;
    TextView tvMyAnswer;
    TextView tvAnswerPointsTitle;
    TextView tvAnswerPoints;
    TextView tvAnalysis;
    RecyclerView rvAnalysisContent;
    RecyclerView rvAnalysisImages;
    TextView tvNotes;
    TextView tvNotesNotice;
    TextView tvAddNotes;
    RecyclerView commentRecyclerView;
    TextView tvComment;
    NestedScrollView nsvAnswerNotes;
    LinearLayout llAnswerAnalysis;
    private int index;
    /**
     * Source tag from the arguments; initAnswer offers removal from the error list only when it
     * equals Error_Exercise.
     */
    private String from;
    /**
     * Read in initView from shared preferences, empty when absent, and sent with every request
     * until initView runs again.
     */
    private String token, phone;
    /**
     * Question from the arguments; it stays null when the arguments lack it, and initDatas then
     * returns without binding anything.
     */
    private Question question;

    /**
     * Packs position, source tag and question into the arguments bundle that onCreate unpacks.
     * Keeping them in arguments rather than fields lets the framework hand them back when it
     * recreates the fragment.
     */
    public static ConsolidateFragment newInstance(int num, Question question, String from) {
        ConsolidateFragment fragment = new ConsolidateFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, num);
        args.putString(FROM, from);
        args.putParcelable(ARG_QUESTION, question);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments none of the three fields are set, and initDatas later returns at once
        // because question is null.
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_INDEX);
            from = getArguments().getString(FROM);
            question = getArguments().getParcelable(ARG_QUESTION);

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnConsolidateCallback, otherwise this cast throws
        // ClassCastException when the fragment is attached.
        callback = (OnConsolidateCallback) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The TextSize preference is a multiplier stored as a string, default "1". Title and
        // options scale a 16sp base, so a stored "1.25" gives 20sp, while the answer and note
        // texts below use a 14sp base (17.5sp for the same value). A stored value that is not a
        // number makes parseFloat throw NumberFormatException. These calls rely on initViews
        // having already bound the views.
        tvQuestionTitle.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize","1"))*16);
        tvOptionA.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize","1"))*16);
        tvOptionB.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize","1"))*16);
        tvOptionC.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize","1"))*16);
        tvOptionD.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize","1"))*16);
        tvOptionE.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize","1"))*16);

        tvRightAnswer.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize","1"))*14);
        tvMyAnswer.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize","1"))*14);
        tvNotesNotice.setTextSize(Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize","1"))*14);

        // The three adapters only exist after initDatas, initAnswer or a comment load has built
        // them, so each is touched only when non-null.
        if (shortAnswerAdapter!=null){
            shortAnswerAdapter.setTextSize(1f);
        }
        if (analysisAdapter!=null){
            analysisAdapter.setTextSize(1f);
        }
        if (commentAdapter!=null){
            commentAdapter.setTextSize(1f);
        }
    }

    @Override
    protected void initView() {

        // Credentials are cached in fields here and reused by every request built in this
        // fragment.
        token = BaseApplication.getSharedPreferences().getString("token", "");
        phone = BaseApplication.getSharedPreferences().getString("mobile", "");
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());

        initViews();
    }

    /**
     * Binds every view field from mRootView. onResume, initDatas, the grading helpers and onClick
     * all dereference these fields, so this must run before any of them.
     */
    private void initViews() {

        tvQuestionType = (TextView) mRootView.findViewById(R.id.tv_question_type);
        tvQuestionTitle = (TextView) mRootView.findViewById(R.id.tv_question_title);
        rvShortAnswerContent = (RecyclerView) mRootView.findViewById(R.id.rv_short_answer_content);
        rvTitleImages = (RecyclerView) mRootView.findViewById(R.id.rv_question_title_img);
        rvAllImages = (RecyclerView) mRootView.findViewById(R.id.rv_answer_all_images);
        ivOptionA = (ImageView) mRootView.findViewById(R.id.iv_option_a);
        tvOptionA = (TextView) mRootView.findViewById(R.id.tv_option_a);
        llOptionA = (LinearLayout) mRootView.findViewById(R.id.ll_option_a);
        rvOptionAImages = (RecyclerView) mRootView.findViewById(R.id.rv_option_a_images);
        ivOptionB = (ImageView) mRootView.findViewById(R.id.iv_option_b);
        tvOptionB = (TextView) mRootView.findViewById(R.id.tv_option_b);
        llOptionB = (LinearLayout) mRootView.findViewById(R.id.ll_option_b);
        rvOptionBImages = (RecyclerView) mRootView.findViewById(R.id.rv_option_b_images);
        ivOptionC = (ImageView) mRootView.findViewById(R.id.iv_option_c);
        tvOptionC = (TextView) mRootView.findViewById(R.id.tv_option_c);
        llOptionC = (LinearLayout) mRootView.findViewById(R.id.ll_option_c);
        rvOptionCImages = (RecyclerView) mRootView.findViewById(R.id.rv_option_c_images);
        ivOptionD = (ImageView) mRootView.findViewById(R.id.iv_option_d);
        tvOptionD = (TextView) mRootView.findViewById(R.id.tv_option_d);
        llOptionD = (LinearLayout) mRootView.findViewById(R.id.ll_option_d);
        rvOptionDImages = (RecyclerView) mRootView.findViewById(R.id.rv_option_d_images);
        ivOptionE = (ImageView) mRootView.findViewById(R.id.iv_option_e);
        tvOptionE = (TextView) mRootView.findViewById(R.id.tv_option_e);
        llOptionE = (LinearLayout) mRootView.findViewById(R.id.ll_option_e);
        rvOptionEImages = (RecyclerView) mRootView.findViewById(R.id.rv_option_e_images);
        btnAnew = (Button) mRootView.findViewById(R.id.button_anew);
        tvAnalysisTitle = (TextView) mRootView.findViewById(R.id.tv_analysis_title);
        tvAnalysisAnswer = (TextView) mRootView.findViewById(R.id.tv_analysis_answer);
        tvRightAnswersTitle = (TextView) mRootView.findViewById(R.id.tv_analysis_right_answers_title);
        tvRightAnswer = (TextView) mRootView.findViewById(R.id.tv_analysis_right_answers);
        tvAnalysisMyAnswerTitle = (TextView) mRootView.findViewById(R.id.tv_analysis_my_answer_title);
        tvMyAnswer = (TextView) mRootView.findViewById(R.id.tv_analysis_my_answer);
        tvAnswerPointsTitle = (TextView) mRootView.findViewById(R.id.tv_answer_points_title);
        tvAnswerPoints = (TextView) mRootView.findViewById(R.id.tv_answer_points);
        tvAnalysis = (TextView) mRootView.findViewById(R.id.tv_analysis_);
        rvAnalysisContent = (RecyclerView) mRootView.findViewById(R.id.rv_analysis_content);
        rvAnalysisImages = (RecyclerView) mRootView.findViewById(R.id.rv_analysis_images);
        tvNotes = (TextView) mRootView.findViewById(R.id.tv_notes);
        tvNotesNotice = (TextView) mRootView.findViewById(R.id.tv_notes_notice);
        tvAddNotes = (TextView) mRootView.findViewById(R.id.tv_add_notes);
        commentRecyclerView = (RecyclerView) mRootView.findViewById(R.id.comment_recyclerView);
        tvComment = (TextView) mRootView.findViewById(R.id.tv_comment);
        nsvAnswerNotes = (NestedScrollView) mRootView.findViewById(R.id.nsv_answer_notes);
        llAnswerAnalysis = (LinearLayout) mRootView.findViewById(R.id.ll_answer_analysis);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_consolidate;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // initDatas runs every time the page becomes visible, not only the first time, so texts,
        // adapters and the favourite query are rebuilt on each return. Picks in myAnswers are kept
        // across these rebuilds.
        if (isVisible) {
            initDatas();
        }

    }

    private void initDatas() {
        // With no question there is nothing to bind, and the views keep their inflated state.
        if (question == null) {
            return;
        }
        Log.i(TAG, "notes:" + question.toString());
        // The favourite state is asked for first; its answer reaches the host through
        // isCollectionSuccess.
        refreshIsCollection();
        ArrayList<String> images = question.getTitle_img();
        if (images != null) {
            // Null or blank URLs are removed in place before visibility is decided, so a list such
            // as ["", "u1"] shrinks to ["u1"], and a list holding only "" counts as empty and
            // hides the title images.
            Iterator<String> iterator = images.iterator();
            while (iterator.hasNext()) {
                String item = iterator.next();
                if (TextUtils.isEmpty(item) || item.equals("")) {
                    iterator.remove();
                }
            }
        }

        if (images == null || images.size() == 0) {
            rvTitleImages.setVisibility(View.GONE);
        } else {
            rvTitleImages.setVisibility(View.VISIBLE);
            // Without a context no layout manager is set, but the adapter is still created and
            // attached.
            if (mContext != null) {
                rvTitleImages.setLayoutManager(new LinearLayoutManager(mContext));
            }
            titleImageAdapter = new QuestionTitleImageAdapter(mContext);
            titleImageAdapter.addDatas(images);
            rvTitleImages.setAdapter(titleImageAdapter);
        }
        // answers is taken here, before any grading can run; initAnswer and the judgeAnwer helpers
        // read it.
        answers = question.getAnswer();
        // Combined images are handled before the type switch, so image visibility is decided for
        // every type, including the ones whose option rows are hidden below.
        initOptionImages();


        // The type key decides which parts show. "question", "one" and "indefinite" use options A
        // to E and hide D and E when their text is blank; "judge" keeps only A and B; "pack" hides
        // every option; "brief" swaps title and options for a list of sub-titles. An unknown type
        // sets no text and leaves every row as inflated.
        if (question.getType().equals("question")) {
            tvQuestionType.setText("多选题");
            tvQuestionTitle.setText(question.getTitle());
            tvOptionA.setText(question.getA());
            tvOptionB.setText(question.getB());
            tvOptionC.setText(question.getC());
            if (TextUtils.isEmpty(question.getD())) {
                llOptionD.setVisibility(View.GONE);
            } else {
                llOptionD.setVisibility(View.VISIBLE);
                tvOptionD.setText(question.getD());
            }
            if (TextUtils.isEmpty(question.getE())) {
                llOptionE.setVisibility(View.GONE);
            } else {
                llOptionE.setVisibility(View.VISIBLE);
                tvOptionE.setText(question.getE());
            }

        } else if (question.getType().equals("one")) {
            tvQuestionType.setText("单选题");
            tvQuestionTitle.setText(question.getTitle());
            tvOptionA.setText(question.getA());
            tvOptionB.setText(question.getB());
            tvOptionC.setText(question.getC());
            if (TextUtils.isEmpty(question.getD())) {
                llOptionD.setVisibility(View.GONE);
            } else {
                llOptionD.setVisibility(View.VISIBLE);
                tvOptionD.setText(question.getD());
            }
            if (TextUtils.isEmpty(question.getE())) {
                llOptionE.setVisibility(View.GONE);
            } else {
                llOptionE.setVisibility(View.VISIBLE);
                tvOptionE.setText(question.getE());
            }
        } else if (question.getType().equals("brief")) {
            tvQuestionType.setText("简答题");
            // Short-answer questions take their content from the sub-title list rather than from
            // the single title text.
            List<String> _titles = question.get_title();
            Log.i(TAG, "_titles:" + _titles.toString());
            // INVISIBLE rather than GONE keeps the title's space in the layout while the sub-title
            // list below carries the content.
            tvQuestionTitle.setVisibility(View.INVISIBLE);
            llOptionA.setVisibility(View.GONE);
            llOptionB.setVisibility(View.GONE);
            llOptionC.setVisibility(View.GONE);
            llOptionD.setVisibility(View.GONE);
            llOptionE.setVisibility(View.GONE);
            rvShortAnswerContent.setVisibility(View.VISIBLE);
            // The list and its adapter are only built when a context exists; without one the list
            // is visible but empty.
            if (mContext != null) {
                rvShortAnswerContent.setLayoutManager(new LinearLayoutManager(mContext));
                rvShortAnswerContent.setNestedScrollingEnabled(false);
                rvShortAnswerContent.setFocusableInTouchMode(false);
                rvShortAnswerContent.requestFocus();
                shortAnswerAdapter = new ShortAnswerAdapter(mContext);
                shortAnswerAdapter.addDatas(_titles);
                rvShortAnswerContent.setAdapter(shortAnswerAdapter);
            }

        } else if (question.getType().equals("judge")) {
            tvQuestionType.setText("判断题");
            tvQuestionTitle.setText(question.getTitle());
            tvOptionA.setText(question.getA());
            tvOptionB.setText(question.getB());
            // True/false questions use the first two options only, so rows C to E are hidden.
            llOptionC.setVisibility(View.GONE);
            llOptionD.setVisibility(View.GONE);
            llOptionE.setVisibility(View.GONE);

        } else if (question.getType().equals("pack")) {
            tvQuestionType.setText("填空题");
            tvQuestionTitle.setText(question.getTitle());
            // Fill-in questions show only the title; all five option rows are hidden, so option
            // clicks cannot occur for this type.
            llOptionA.setVisibility(View.GONE);
            llOptionB.setVisibility(View.GONE);
            llOptionC.setVisibility(View.GONE);
            llOptionD.setVisibility(View.GONE);
            llOptionE.setVisibility(View.GONE);
        } else if (question.getType().equals("indefinite")) {
            // The type label is hidden for this type, so the text set on the next line stays out
            // of view.
            tvQuestionType.setVisibility(View.GONE);
            tvQuestionType.setText("不定项题");
            tvQuestionTitle.setText(question.getTitle());
            tvOptionA.setText(question.getA());
            tvOptionB.setText(question.getB());
            tvOptionC.setText(question.getC());
            // Rows D and E appear only when their text is non-blank, as for the other choice
            // types.
            if (TextUtils.isEmpty(question.getD()) || question.getD().equals("")) {
                llOptionD.setVisibility(View.GONE);
            } else {
                llOptionD.setVisibility(View.VISIBLE);
                tvOptionD.setText(question.getD());
            }
            if (TextUtils.isEmpty(question.getE()) || question.getE().equals("")) {
                llOptionE.setVisibility(View.GONE);
            } else {
                llOptionE.setVisibility(View.VISIBLE);
                tvOptionE.setText(question.getE());
            }
        }

        // Listeners go on both the row and its text for each option, so a tap on either reaches
        // the same branch in onClick. Rows hidden above cannot be tapped. Setting them again on
        // each visibility change replaces the earlier listener rather than adding a second one.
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

        // The reveal button, the add-notes link and the comment link share the same onClick
        // dispatch as the options.
        btnAnew.setOnClickListener(this);
        tvAddNotes.setOnClickListener(this);
        tvComment.setOnClickListener(this);
    }

    private void initOptionImages() {
        ArrayList<String> all_imgs = question.getAll_img();
        // Null or blank entries are stripped in place, as for the title images, before the
        // emptiness test.
        if (all_imgs != null) {
            Iterator<String> iterator = all_imgs.iterator();
            while (iterator.hasNext()) {
                String item = iterator.next();
                if (TextUtils.isEmpty(item) || item.equals("")) {
                    iterator.remove();
                }
            }
        }
        // A non-empty combined list wins: per-option image lists are then never filled and keep
        // their inflated visibility. Only an empty or absent combined list falls through to the
        // per-option lists.
        if (all_imgs == null || all_imgs.size() == 0) {
            rvAllImages.setVisibility(View.GONE);
            initSingleOptionImages();
        } else {
            rvAllImages.setVisibility(View.VISIBLE);
            // Without a context the combined list stays visible but gets no layout manager or
            // adapter.
            if (mContext != null) {
                rvAllImages.setLayoutManager(new LinearLayoutManager(mContext));
                rvAllImages.setNestedScrollingEnabled(false);
                rvAllImages.setFocusableInTouchMode(false);
                rvAllImages.requestFocus();
                allImagesAdapter = new OptionAllImagesAdapter(mContext);
                allImagesAdapter.addDatas(all_imgs);
                rvAllImages.setAdapter(allImagesAdapter);
            }
        }

    }

    /**
     * Shows images under each option separately. Each of the five lists is shown only when it has
     * at least one entry, and hidden when it is null or empty.
     */
    private void initSingleOptionImages() {
        ArrayList<String> a_imgs = question.getA_img();
        ArrayList<String> b_imgs = question.getB_img();
        ArrayList<String> c_imgs = question.getC_img();
        ArrayList<String> d_imgs = question.getD_img();
        ArrayList<String> e_imgs = question.getE_img();
        // Option A; B to E below follow the same steps, each with its own list and adapter.
        if (a_imgs == null || a_imgs.size() == 0) {
            rvOptionAImages.setVisibility(View.GONE);
        } else {
            rvOptionAImages.setVisibility(View.VISIBLE);
            if (mContext != null) {
                rvOptionAImages.setLayoutManager(new LinearLayoutManager(mContext));
                rvOptionAImages.setNestedScrollingEnabled(false);
                rvOptionAImages.setFocusableInTouchMode(false);
                rvOptionAImages.requestFocus();
                aImagesAdapter = new OptionAImagesAdapter(mContext);
                aImagesAdapter.addDatas(a_imgs);
                rvOptionAImages.setAdapter(aImagesAdapter);
            }
        }
        if (b_imgs == null || b_imgs.size() == 0) {
            rvOptionBImages.setVisibility(View.GONE);
        } else {
            rvOptionBImages.setVisibility(View.VISIBLE);
            if (mContext != null) {
                rvOptionBImages.setLayoutManager(new LinearLayoutManager(mContext));
                rvOptionBImages.setNestedScrollingEnabled(false);
                rvOptionBImages.setFocusableInTouchMode(false);
                rvOptionBImages.requestFocus();
                bImagesAdapter = new OptionBImagesAdapter(mContext);
                bImagesAdapter.addDatas(b_imgs);
                rvOptionBImages.setAdapter(bImagesAdapter);
            }
        }
        if (c_imgs == null || c_imgs.size() == 0) {
            rvOptionCImages.setVisibility(View.GONE);
        } else {
            rvOptionCImages.setVisibility(View.VISIBLE);
            if (mContext != null) {
                rvOptionCImages.setLayoutManager(new LinearLayoutManager(mContext));
                rvOptionCImages.setNestedScrollingEnabled(false);
                rvOptionCImages.setFocusableInTouchMode(false);
                rvOptionCImages.requestFocus();
                cImagesAdapter = new OptionCImagesAdapter(mContext);
                cImagesAdapter.addDatas(c_imgs);
                rvOptionCImages.setAdapter(cImagesAdapter);
            }
        }
        if (d_imgs == null || d_imgs.size() == 0) {
            rvOptionDImages.setVisibility(View.GONE);
        } else {
            rvOptionDImages.setVisibility(View.VISIBLE);
            if (mContext != null) {
                rvOptionDImages.setLayoutManager(new LinearLayoutManager(mContext));
                rvOptionDImages.setNestedScrollingEnabled(false);
                rvOptionDImages.setFocusableInTouchMode(false);
                rvOptionDImages.requestFocus();
                dImagesAdapter = new OptionDImagesAdapter(mContext);
                dImagesAdapter.addDatas(d_imgs);
                rvOptionDImages.setAdapter(dImagesAdapter);
            }
        }
        if (e_imgs == null || e_imgs.size() == 0) {
            rvOptionEImages.setVisibility(View.GONE);
        } else {
            rvOptionEImages.setVisibility(View.VISIBLE);
            if (mContext != null) {
                rvOptionEImages.setLayoutManager(new LinearLayoutManager(mContext));
                rvOptionEImages.setNestedScrollingEnabled(false);
                rvOptionEImages.setFocusableInTouchMode(false);
                rvOptionEImages.requestFocus();
                eImagesAdapter = new OptionEImagesAdapter(mContext);
                eImagesAdapter.addDatas(e_imgs);
                rvOptionEImages.setAdapter(eImagesAdapter);
            }
        }
    }

    /**
     * 查询收藏状态
     */
    private void refreshIsCollection() {
        // The question is identified to the server by its type plus qid, together with the cached
        // phone and token; the reply arrives in isCollectionSuccess.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("token", token);
        params.put("type", question.getType());
        params.put("qid", question.getQid());
        getPresenter().isCollection(params, false, false);
    }

    @Override
    public void onClick(View v) {
        // Each option branch toggles its letter. A picked letter is removed; otherwise "one" and
        // "judge" replace the current pick while other types append. For "one": [A], tap C gives
        // [C], tap C again gives []. For "question": [A], tap C gives [A, C].
        if (v == llOptionA || v == tvOptionA) {
            option = "A";
            if (myAnswers.contains(option)) {
                myAnswers.remove(option);
            } else {
                if (question.getType().equals("one") || question.getType().equals("judge")) {
                    myAnswers.clear();
                    myAnswers.add("A");
                } else {
                    myAnswers.add("A");
                }
            }
            // judgeAnswer redraws all five option icons and, for the "one" type, goes on to reveal
            // and grade at once.
            judgeAnswer();

        }
        // The B to E branches repeat the same toggle. Row and text are distinct views, so at most
        // one option branch matches a click.
        if (v == llOptionB || v == tvOptionB) {
            option = "B";
            if (myAnswers.contains(option)) {
                myAnswers.remove(option);
            } else {
                if (question.getType().equals("one") || question.getType().equals("judge")) {
                    myAnswers.clear();
                    myAnswers.add("B");
                } else {
                    myAnswers.add("B");
                }
            }
            judgeAnswer();

        }
        if (v == llOptionC || v == tvOptionC) {
            option = "C";
            if (myAnswers.contains(option)) {
                myAnswers.remove(option);
            } else {
                if (question.getType().equals("one") || question.getType().equals("judge")) {
                    myAnswers.clear();
                    myAnswers.add("C");
                } else {
                    myAnswers.add("C");
                }
            }
            judgeAnswer();

        }
        if (v == llOptionD || v == tvOptionD) {
            option = "D";
            if (myAnswers.contains(option)) {
                myAnswers.remove("D");
            } else {
                if (question.getType().equals("one") || question.getType().equals("judge")) {
                    myAnswers.clear();
                    myAnswers.add("D");
                } else {
                    myAnswers.add("D");
                }
            }
            judgeAnswer();

        }

        if (v == llOptionE || v == tvOptionE) {
            option = "E";
            if (myAnswers.contains(option)) {
                myAnswers.remove("E");
            } else {
                if (question.getType().equals("one") || question.getType().equals("judge")) {
                    myAnswers.clear();
                    myAnswers.add("E");
                } else {
                    myAnswers.add("E");
                }
            }
            judgeAnswer();

        }

        // The reveal button grades the current picks and shows the analysis block for every type.
        // For "one" this block is also shown by showAnswer after each option tap.
        if (v == btnAnew) {
            initAnswer();
            llAnswerAnalysis.setVisibility(View.VISIBLE);
        }

        if (v == tvAddNotes) {
            // The text passed on is whatever tvNotesNotice shows, which getNotesSuccess set from
            // the loaded note.
            if (question == null) return;
            String notes = tvNotesNotice.getText().toString();
            Intent intent = new Intent(mContext, AddNotesActivity.class);
            intent.putExtra("questionId", question.getQid());
            intent.putExtra("questionType", question.getType());
            // With no loaded note, no noteId is passed and content is empty; with one, both its id
            // and its shown text go along.
            if (note == null) {
                intent.putExtra("content", "");
            } else {
                intent.putExtra("noteId", note.getNid());
                intent.putExtra("content", notes);
            }
            // The outcome is read in onActivityResult under ADD_NOTE_REQUEST, which reloads notes
            // on success.
            startActivityForResult(intent, ADD_NOTE_REQUEST);
        }

        if (v == tvComment) {
            showComment();
        }
    }

    private void showComment() {
        // A new dialog is built on each tap. Publishing with empty text shows a toast and keeps
        // the dialog open. Otherwise the request is sent and the dialog closes without waiting for
        // a reply, and addCommentResult reloads the list when the server reports success.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(R.layout.popup_comment);
        final EditText etComment = (EditText) dialog.findViewById(R.id.et_comment);
        TextView btnNotice = dialog.findViewById(R.id.btn_publish);
        btnNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = etComment.getText().toString();
                if (TextUtils.isEmpty(comment)) {
                    showShortToast("请输入评论内容");
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("phone", phone);
                params.put("token", token);
                params.put("type", question.getType());
                params.put("qid", question.getQid());
                params.put("content", comment);
                getPresenter().addComment(params, false, false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Grades the picks, fills the right-answer and my-answer texts, builds the analysis text and
     * images, may offer removal from the error list, then reloads notes and comments. It runs from
     * the reveal button and, for the "one" type, from showAnswer after every option tap.
     */
    private void initAnswer() {
        if (question == null) return;
        // When the question has no answer list, nothing else is shown: no marks, selection text,
        // analysis, notes or comments.
        if (answers == null) return;
        // Icons are marked before the texts are built. This step needs answers to be non-null,
        // which the check above ensures.
        judgeAnswerCorrectness();
        StringBuilder rightAnswers = new StringBuilder();
        // Right answers are joined in the order the question lists them, so [B, D] gives "B,D".
        for (String item : answers) {
            rightAnswers.append(item);
            rightAnswers.append(",");
        }
        // The trailing comma is cut only when something was appended. With an empty answer list
        // the right-answer text keeps whatever it showed before.
        if (!(rightAnswers.lastIndexOf(",") == -1)) {
            rightAnswers.deleteCharAt(rightAnswers.lastIndexOf(","));
            String answer = rightAnswers.toString();
            tvRightAnswer.setText("" + answer);
        }
        StringBuilder myAnswerBuilder = new StringBuilder();
        if (myAnswers == null) return;
        // My answer is rebuilt in fixed A to E order whatever the tap order, so tapping C then A
        // shows "A,C". This overwrites the tap-order text that showAnswer wrote.
        if (myAnswers.contains("A")) {
            myAnswerBuilder.append("A");
            myAnswerBuilder.append(",");
        }
        if (myAnswers.contains("B")) {
            myAnswerBuilder.append("B");
            myAnswerBuilder.append(",");
        }
        if (myAnswers.contains("C")) {
            myAnswerBuilder.append("C");
            myAnswerBuilder.append(",");
        }
        if (myAnswers.contains("D")) {
            myAnswerBuilder.append("D");
            myAnswerBuilder.append(",");
        }
        if (myAnswers.contains("E")) {
            myAnswerBuilder.append("E");
            myAnswerBuilder.append(",");
        }
        Log.i(TAG, "myAnswers:" + myAnswers.toString());
        // With no picks nothing is written here, so the empty text left by showAnswer remains.
        if (!(myAnswerBuilder.lastIndexOf(",") == -1)) {
            myAnswerBuilder.deleteCharAt(myAnswerBuilder.lastIndexOf(","));
            String myAnswer = myAnswerBuilder.toString();
            tvMyAnswer.setText("" + myAnswer);
        }
        List<String> analysis = question.getAnalysis();
        // The analysis adapter is rebuilt on every call. Without a context no analysis list is
        // built, and analysisAdapter keeps its previous value.
        if (mContext != null) {
            rvAnalysisContent.setLayoutManager(new LinearLayoutManager(mContext));
            rvAnalysisContent.setNestedScrollingEnabled(false);
            rvAnalysisContent.setFocusableInTouchMode(false);
            rvAnalysisContent.requestFocus();
            analysisAdapter = new AnalysisAdapter(mContext);
            analysisAdapter.addDatas(analysis);
            rvAnalysisContent.setAdapter(analysisAdapter);
        }

        ArrayList<String> analysis_img = question.getAnalysis_img();

        if (analysis_img != null && analysis_img.size() != 0) {
            rvAnalysisImages.setVisibility(View.VISIBLE);
            if (mContext != null) {
                // Analysis images are laid out in a grid of three per row.
                rvAnalysisImages.setLayoutManager(new GridLayoutManager(mContext, 3));
                rvAnalysisImages.setNestedScrollingEnabled(false);
                rvAnalysisImages.setFocusableInTouchMode(false);
                rvAnalysisImages.requestFocus();
                analysisImagesAdapter = new OptionAnalysisImagesAdapter(mContext);
                analysisImagesAdapter.addDatas(analysis_img);
                rvAnalysisImages.setAdapter(analysisImagesAdapter);
            }
        } else {
            rvAnalysisImages.setVisibility(View.GONE);
        }
        // Single choice in error-exercise mode counts as correct when the last tapped letter is
        // picked and among the correct answers. The user is then offered removal of the question
        // from the error list.
        if (question.getType().equals("one")) {
            if (from.equals("Error_Exercise") && myAnswers.contains(option) && question.getAnswer().contains(option)) {
                // new Handler() binds to the calling thread's looper, which is the main thread
                // when this is reached from a click. Because showAnswer calls initAnswer on every
                // single-choice tap, each correct tap schedules another delayed dialog.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        final Dialog dialog = new Dialog(mContext, R.style.dialog);
                        dialog.setContentView(R.layout.dialog_ti_notice);
                        final TextView tv_title = (TextView) dialog.findViewById(R.id.Tv_title);
                        TextView desc = dialog.findViewById(R.id.tv_continue);
                        // tv_continue only closes the dialog; tv_buy_codekey sends the error-list
                        // removal, whose reply goes to deleteErrorQuestionSuccess.
                        TextView buyCode = dialog.findViewById(R.id.tv_buy_codekey);
                        tv_title.setText("已做对，是否移除该题？");
                        desc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        buyCode.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteErrorQuestion();
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }, 1000);  //1秒以后执行run方法
            }

        } else if (question.getType().equals("question") || question.getType().equals("indefinite")) {
            // For the "question" and "indefinite" types, correctness is judged by comparing the
            // two displayed strings, so they must match exactly, separators and letter order
            // included. Right "A,C" against my "A,C" passes, but "C,A" against "A,C" does not. The
            // "judge", "pack" and "brief" types never get the removal offer.
            if (from.equals("Error_Exercise") && tvRightAnswer.getText().toString().equals(tvMyAnswer.getText().toString())) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        final Dialog dialog = new Dialog(mContext, R.style.dialog);
                        dialog.setContentView(R.layout.dialog_ti_notice);
                        final TextView tv_title = (TextView) dialog.findViewById(R.id.Tv_title);
                        TextView desc = dialog.findViewById(R.id.tv_continue);
                        TextView buyCode = dialog.findViewById(R.id.tv_buy_codekey);
                        tv_title.setText("已做对，是否移除该题？");
                        desc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        buyCode.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteErrorQuestion();
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }, 1000);  //1秒以后执行run方法
            }
        }

        // Notes and comments are fetched here after grading, and again after a note is saved or a
        // comment is posted.
        refreshNotes();
        refreshComments();
    }

    private void refreshNotes() {
        // This method does no null check of its own. It is reached only from initAnswer and from
        // onActivityResult after the add-notes screen, and both of those follow a question check.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("phone", phone);
        params.put("type", question.getType());
        params.put("qid", question.getQid());
        getPresenter().getNotes(params, false, false);
    }

    private void refreshComments() {
        // Also called from addCommentResult, so a newly posted comment appears once the server's
        // copy is reloaded.
        if (question == null) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("token", token);
        params.put("type", question.getType());
        params.put("qid", question.getQid());
        getPresenter().getComments(params, false, false);
    }

    @Override
    public AnswerContract.Presenter createPresenter() {
        // The presenter is built with mContext, the same context the adapters in this fragment
        // use.
        return new AnswerPresenter(mContext);
    }

    @Override
    public void getNotesSuccess(BaseResponse<Note> response) {
        // Code 1 carries the note or null, and either case updates both the field and the shown
        // text. Code 0 changes nothing and shows nothing. Any other code shows the server message.
        if (response.getCode() == 1) {
            note = response.getData();
            if (note != null) {
                tvNotesNotice.setText(note.getContent());
            } else {
                tvNotesNotice.setText("");
            }
        } else if (response.getCode() == 0) {
        } else {
            showShortToast("" + response.getMsg());
        }
    }


    /**
     * 收藏
     */
    public void collectionAnswer(int tag) {
        // Called by the host. The reply goes to collectionResult, which on success re-queries the
        // favourite state so the host hears the new value through isCollection.
        if (question == null) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("token", token);
        params.put("type", question.getType());
        params.put("qid", question.getQid());
        getPresenter().collection(params, false, false);
    }

    @Override
    public void collectionResult(BaseResponse response) {
        if (response.getCode() == 1) {
            // The favourite state is re-read from the server rather than inferred locally, so the
            // host always gets the server's view after a change.
            refreshIsCollection();
        } else {
            showShortToast("" + response.getMsg());
        }
    }

    @Override
    public void collectionFailed(String msg) {

    }

    @Override
    public void isCollectionSuccess(BaseResponse<Boolean> response) {
        if (response.getCode() == 1) {
            // The boolean is passed straight to the host, and only while a callback is attached.
            boolean result = response.getData();
            Log.i(TAG, "isCollection：" + result);
            if (callback != null) {
                callback.isCollection(result);
            }
        }
    }

    @Override
    public void isCollectionFailed(String msg) {

    }

    @Override
    public void refreshCommentsSuccess(BaseListResponse<Comment> response) {
        // Code 1 with data replaces the list contents and builds a new adapter. Null data keeps
        // the current list. Code 0 changes nothing, and any other code shows the server message.
        if (response.getCode() == 1) {
            List<Comment> datas = response.getData();
            if (datas != null) {
                comments.clear();
                comments.addAll(datas);
                if (mContext != null) {
                    commentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    commentRecyclerView.setNestedScrollingEnabled(false);
                    commentRecyclerView.setFocusableInTouchMode(false);
                    commentRecyclerView.requestFocus();
                    commentAdapter = new AnswerCommentAdapter(getActivity());
                    // The adapter is given the shared comments list itself, so the next load's
                    // clear and addAll change the same list it holds.
                    commentAdapter.setDatas(comments);
                    commentRecyclerView.setAdapter(commentAdapter);
                }
            }
        } else if (response.getCode() == 0) {

        } else {
            showShortToast("" + response.getMsg());
        }
    }

    @Override
    public void refreshCommentsFailed(String msg) {

    }

    @Override
    public void addCommentResult(BaseResponse response) {
        // On success the server message is shown and the comment list reloaded; on failure only
        // the message is shown.
        if (response.getCode() == 1) {
            showShortToast("" + response.getMsg());
            refreshComments();
        } else {
            showShortToast("" + response.getMsg());
        }
    }

    @Override
    public void addCommentFailed(String msg) {

    }

    /**
     * 删除收藏
     */
    public void deleteCollection(int tag) {
        if (question == null) return;
        // Favourites are removed by the question's id field, not by type and qid as the other
        // requests are; success tells the host through onDeleteCollection.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("token", token);
        params.put("id", question.getId());

        getPresenter().deleteCollection(params, false, false);
    }

    @Override
    public void deleteCollectionSuccess(BaseResponse response) {
        if (response.getCode() == 1) {
            if (callback != null) {
                callback.onDeleteCollection();
            }
        } else {
            showShortToast("" + response.getMsg());
        }
    }

    @Override
    public void deleteCollecdtionFailed(String msg) {

    }

    public void deleteErrorQuestion() {
        if (question == null) return;
        // Error-list entries are removed by the question's wid value, sent under the key id;
        // success tells the host through onDeleteError.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("token", token);
        params.put("id", question.getWid());

        getPresenter().deleteError(params, false, false);
    }

    @Override
    public void deleteErrorQuestionSuccess(BaseResponse response) {
        if (response.getCode() == 1) {
            if (callback != null) {
                callback.onDeleteError();
            }
        } else {
            showShortToast("" + response.getMsg());
        }
    }

    @Override
    public void deleteErrorQuestionFailed(String msg) {

    }

    @Override
    public void recordAnswerSuccess(BaseResponse response) {

    }

    @Override
    public void recordAnswerFailed(String msg) {

    }

    @Override
    public void getNotesFailed(String msg) {

    }

    @Override
    public void addNotesResult(BaseResponse response) {

    }

    @Override
    public void addNotesFailed(String msg) {

    }

    @Override
    public AnswerContract.View createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.<T>bindToLifecycle();
    }

    /**
     * Host contract: it receives the favourite state after each query and is told when this
     * question's favourite or error-list entry has been deleted.
     */
    public interface OnConsolidateCallback {
        void isCollection(boolean isCollection);

        void onDeleteCollection();

        void onDeleteError();
    }

    /**
     * Redraws the picked state. Picked options get the check icon and primary text color; others
     * get their letter icon and normal text color. Only option A also clears its text background.
     * It then hands over to showAnswer.
     */
    private void judgeAnswer() {

        if (myAnswers.contains("A")) {
            ivOptionA.setImageResource(R.drawable.icon_answer_check);
            tvOptionA.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            tvOptionA.setBackground(null);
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

    private void showAnswer() {
        // Joins the picks in tap order, so tapping B then A gives "B,A", and stores the result in
        // myAnswer and tvMyAnswer. With no picks, both are cleared.
        StringBuilder myAnswerBuilder = new StringBuilder();
        if (myAnswers == null) return;
        for (String item : myAnswers) {
            myAnswerBuilder.append(item);
            myAnswerBuilder.append(",");
        }
        if (!(myAnswerBuilder.lastIndexOf(",") == -1)) {
            myAnswerBuilder.deleteCharAt(myAnswerBuilder.lastIndexOf(","));
            myAnswer = myAnswerBuilder.toString();
            tvMyAnswer.setText("" + myAnswer);
        } else {
            myAnswer = "";
            tvMyAnswer.setText("");
        }

        // Single choice reveals and grades on every pick; other types wait for the reveal button.
        if (question.getType().equals("one")) {
            llAnswerAnalysis.setVisibility(View.VISIBLE);
            initAnswer();
        }
    }

    /**
     * Only picked options get a correctness mark. For multiple choice, a correct but unpicked
     * option keeps the letter icon judgeAnswer gave it. Example: answers [A, B] and picks [A, C]
     * give A check, C error, B letter icon. With no picks, nothing is marked.
     */
    private void judgeAnswerCorrectness() {
        if (myAnswers == null || myAnswers.size() == 0) {
            return;
        } else {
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
    }

    /**
     * For "one" and "judge", all correct options are marked first, so the right one shows even
     * after a wrong pick; the picked option is then set to check or error. Example: answers [B]
     * and pick A give B check from judgeAllAnswer, then A error. The D, C, B and A helpers below
     * do the same for their own option.
     */
    private void judgeAnwerE(String option) {
        if (question.getType().equals("one") || question.getType().equals("judge")) {
            judgeAllAnswer();
        }

        if (answers.contains(option)) {
            ivOptionE.setImageResource(R.drawable.icon_answer_check);
        } else {
            ivOptionE.setImageResource(R.drawable.icon_answer_error);
        }
    }

    private void judgeAnwerD(String option) {
        if (question.getType().equals("one") || question.getType().equals("judge")) {
            judgeAllAnswer();
        }

        if (answers.contains(option)) {
            ivOptionD.setImageResource(R.drawable.icon_answer_check);
        } else {
            ivOptionD.setImageResource(R.drawable.icon_answer_error);
        }
    }

    private void judgeAnwerC(String option) {
        if (question.getType().equals("one") || question.getType().equals("judge")) {
            judgeAllAnswer();
        }

        if (answers.contains(option)) {
            ivOptionC.setImageResource(R.drawable.icon_answer_check);
        } else {
            ivOptionC.setImageResource(R.drawable.icon_answer_error);
        }
    }

    private void judgeAnwerB(String option) {
        if (question.getType().equals("one") || question.getType().equals("judge")) {
            judgeAllAnswer();
        }

        if (answers.contains(option)) {
            ivOptionB.setImageResource(R.drawable.icon_answer_check);
        } else {
            ivOptionB.setImageResource(R.drawable.icon_answer_error);
        }
    }

    private void judgeAnwerA(String option) {

        if (question.getType().equals("one") || question.getType().equals("judge")) {
            judgeAllAnswer();
        }

        if (answers.contains(option)) {
            ivOptionA.setImageResource(R.drawable.icon_answer_check);
        } else {
            ivOptionA.setImageResource(R.drawable.icon_answer_error);
        }
    }

    /**
     * Only sets check icons and never clears any. The error icon on a wrong pick therefore
     * survives, because each helper calls this before it marks its own option.
     */
    private void judgeAllAnswer() {

        if (answers.contains("A")) {
            ivOptionA.setImageResource(R.drawable.icon_answer_check);
        }
        if (answers.contains("B")) {
            ivOptionB.setImageResource(R.drawable.icon_answer_check);
        }
        if (answers.contains("C")) {
            ivOptionC.setImageResource(R.drawable.icon_answer_check);
        }
        if (answers.contains("D")) {
            ivOptionD.setImageResource(R.drawable.icon_answer_check);
        }
        if (answers.contains("E")) {
            ivOptionE.setImageResource(R.drawable.icon_answer_check);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the add-notes request is handled, and only when it came back with data whose
        // AddNoteCode is 1; resultCode is not checked. A missing extra reads as 0 and leaves the
        // notes as they are.
        if (requestCode == ADD_NOTE_REQUEST && data != null) {
            int code = data.getIntExtra("AddNoteCode", 0);
            if (code == 1) {// 添加或者修改笔记成功
                refreshNotes();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
