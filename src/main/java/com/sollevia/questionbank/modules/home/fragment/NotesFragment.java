/*
 * Renders one saved question note, a MyNote passed in through the arguments bundle, as an
 * answerable card with title and option images, option text laid out by question type, and
 * tap-to-pick options. Each time the fragment becomes visible, initDatas rebuilds the card and
 * asks AnswerPresenter whether the question is collected. Each time it is hidden, the current
 * picks are graded and sent to the host as an AnswerSheet through OnNotesAnswerListener. The
 * button_anew button fills the analysis panel with marked options, the correct and picked letters,
 * analysis text and images, the note text and the comment list. Server requests go through the
 * presenter with a map of phone, token, type and qid, and the replies come back on the
 * AnswerContract.View callbacks, which branch on a response code of 1.
 */
package com.sollevia.questionbank.modules.home.fragment;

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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.sollevia.questionbank.bean.AnswerSheet;
import com.sollevia.questionbank.bean.Comment;
import com.sollevia.questionbank.bean.MyNote;
import com.sollevia.questionbank.bean.Note;
import com.sollevia.questionbank.modules.home.questions.AddNotesActivity;
import com.sollevia.questionbank.mvp.contract.AnswerContract;
import com.sollevia.questionbank.mvp.presenter.AnswerPresenter;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the MVP view for AnswerPresenter, since createView returns this. It is also the click
 * listener for every option row, option text, button and label, so all taps are routed into the
 * single onClick below.
 */
public class NotesFragment extends BaseMVPFragment<AnswerContract.View, AnswerContract.Presenter> implements AnswerContract.View, View.OnClickListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate; the int stored under
     * CATEGORYID becomes index, the position reported in every AnswerSheet.
     */
    private static final String ARG_PARAM1 = "CATEGORYID";
    private static final String ARG_PARAM2 = "MYNOTE";
    public static final String TAG = NotesFragment.class.getSimpleName();

    /**
     * Position of this card as reported in AnswerSheet; taken from the categoryId argument and 0
     * when no arguments were set.
     */
    private int index;
    /**
     * The question being shown; when it is null, initDatas, initAnswer, the add-note tap and
     * collectionAnswer all return early.
     */
    private MyNote note;
    private OptionAllImagesAdapter allImagesAdapter;
    private OptionAImagesAdapter aImagesAdapter;
    private OptionBImagesAdapter bImagesAdapter;
    private OptionCImagesAdapter cImagesAdapter;
    private OptionDImagesAdapter dImagesAdapter;
    private OptionEImagesAdapter eImagesAdapter;
    /**
     * Correct option letters, copied from note.getAnswer() in initDatas; null until the card is
     * first shown, and both grading paths treat null as not right.
     */
    private List<String> answers;
    /**
     * Letters the user has picked. onClick is the only writer, and initDatas never clears the
     * list, so picks survive the card being hidden and shown again.
     */
    private List<String> myAnswers = new ArrayList<>();
    /**
     * The picks joined with commas by showAnswer; for example, picks made in the order C then A
     * give "C,A".
     */
    private String myAnswer = "";
    /**
     * Letter of the most recently tapped option, overwritten on each option tap.
     */
    private String option = "";
    private AnalysisAdapter analysisAdapter;
    private AnswerCommentAdapter commentAdapter;
    /**
     * List owned by the fragment and handed to AnswerCommentAdapter; refreshCommentsSuccess
     * replaces its contents in place rather than swapping the reference.
     */
    private List<Comment> comments = new ArrayList<>();
    /**
     * Read from shared preferences in initView, with empty-string defaults, and sent in every
     * presenter request map.
     */
    private String token, phone;
    /**
     * Recomputed on every grading pass from answers and myAnswers rather than tracked as the picks
     * change.
     */
    private boolean isRight = false;
    /**
     * True while at least one option is picked; only showAnswer sets it, so it stays false until
     * an option has been tapped.
     */
    private boolean isAnswer = false;
    /**
     * Host callback, set in onAttach by casting the activity, replaceable through
     * setAnswerListener, and cleared in onDetach so that replies or hides arriving later skip it.
     */
    private OnNotesAnswerListener answerListener;
    private ShortAnswerAdapter shortAnswerAdapter;
    private QuestionTitleImageAdapter titleImageAdapter;
    private OptionAnalysisImagesAdapter analysisImagesAdapter;
    /**
     * Request code used to start AddNotesActivity and matched in onActivityResult.
     */
    private static final int ADD_NOTE_REQUEST = 101;

    @BindView(R.id.rv_question_title_img)
    RecyclerView rvTitleImages;
    @BindView(R.id.rv_short_answer_content)
    RecyclerView rvShortAnswerContent;
    @BindView(R.id.tv_question_type)
    TextView tvQuestionType;
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.ll_option_a)
    LinearLayout llOptionA;
    @BindView(R.id.ll_option_b)
    LinearLayout llOptionB;
    @BindView(R.id.ll_option_c)
    LinearLayout llOptionC;
    @BindView(R.id.ll_option_d)
    LinearLayout llOptionD;
    @BindView(R.id.ll_option_e)
    LinearLayout llOptionE;

    @BindView(R.id.iv_option_a)
    ImageView ivOptionA;
    @BindView(R.id.iv_option_b)
    ImageView ivOptionB;
    @BindView(R.id.iv_option_c)
    ImageView ivOptionC;
    @BindView(R.id.iv_option_d)
    ImageView ivOptionD;
    @BindView(R.id.iv_option_e)
    ImageView ivOptionE;

    @BindView(R.id.tv_option_a)
    TextView tvOptionA;
    @BindView(R.id.tv_option_b)
    TextView tvOptionB;
    @BindView(R.id.tv_option_c)
    TextView tvOptionC;
    @BindView(R.id.tv_option_d)
    TextView tvOptionD;
    @BindView(R.id.tv_option_e)
    TextView tvOptionE;

    @BindView(R.id.nsv_answer_notes)
    NestedScrollView nsvAnswerNotes;

    @BindView(R.id.rv_answer_all_images)
    RecyclerView rvAllImages;
    @BindView(R.id.rv_option_a_images)
    RecyclerView rvOptionAImages;
    @BindView(R.id.rv_option_b_images)
    RecyclerView rvOptionBImages;
    @BindView(R.id.rv_option_c_images)
    RecyclerView rvOptionCImages;
    @BindView(R.id.rv_option_d_images)
    RecyclerView rvOptionDImages;
    @BindView(R.id.rv_option_e_images)
    RecyclerView rvOptionEImages;
    @BindView(R.id.rv_analysis_images)
    RecyclerView rvAnalysisImages;

    @BindView(R.id.ll_answer_analysis)
    LinearLayout llAnswerAnalysis;
    @BindView(R.id.rv_analysis_content)
    RecyclerView rvAnalysisContent;
    @BindView(R.id.button_anew)
    Button btnAnew;
    @BindView(R.id.tv_add_notes)
    TextView tvAddNotes;
    @BindView(R.id.tv_notes_notice)
    TextView tvNotesNotice;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.comment_recyclerView)
    RecyclerView commentRecyclerView;

    @BindView(R.id.tv_analysis_right_answers)
    TextView tvRightAnswers;
    @BindView(R.id.tv_analysis_right_answers_title)
    TextView tvRightAnswersTitle;

    @BindView(R.id.tv_analysis_my_answer)
    TextView tvMyAnswer;
    @BindView(R.id.tv_analysis_my_answer_title)
    TextView tvMyAnswerTitle;

    @BindView(R.id.tv_analysis_)
    TextView tvAnalysis;
    @BindView(R.id.tv_analysis_answer)
    TextView tvAnalysisAnswer;
    @BindView(R.id.tv_analysis_title)
    TextView tvAnalysisTitle;
    @BindView(R.id.tv_answer_points)
    TextView tvAnswerPoints;
    @BindView(R.id.tv_answer_points_title)
    TextView tvAnswerPointsTitle;
    @BindView(R.id.tv_notes)
    TextView tvNotes;

    /**
     * Packs the position and the note into the arguments bundle so that onCreate can read them
     * back, including after the system recreates the fragment; putSerializable requires MyNote to
     * be Serializable.
     */
    public static NotesFragment newInstance(int categoryId, MyNote note) {
        NotesFragment fragment = new NotesFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, categoryId);
        args.putSerializable(ARG_PARAM2, note);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, index stays 0 and note stays null, which leaves the card unfilled.
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_PARAM1);
            note = (MyNote) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnNotesAnswerListener, otherwise this cast throws
        // ClassCastException during attach.
        answerListener = (OnNotesAnswerListener) getActivity();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_notes;
    }

    @Override
    protected void initView() {
        // Credentials are read once and reused by every request built later; empty strings are
        // sent when the keys are absent.
        token = BaseApplication.getSharedPreferences().getString("token","");
        phone = BaseApplication.getSharedPreferences().getString("mobile","");
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if(isVisible){
            // Runs on every show, so views and adapters are rebuilt each time while myAnswers
            // keeps the earlier picks.
            initDatas();
        }else {
            // Picks are compared by size and content, not order: with answers ["A","C"] and picks
            // made in the order C then A, the result is true. A note without answers grades as not right.
            if(answers != null && myAnswers.size() == answers.size() && myAnswers.containsAll(answers)){
                isRight = true;
            }else {
                isRight = false;
            }
            // Sent even when nothing was picked, in which case isAnswer is false; nothing is sent
            // once the listener has been cleared.
            AnswerSheet answerSheet = new AnswerSheet();
            answerSheet.setPosition(index);
            answerSheet.setRight(isRight);
            answerSheet.setIsAnswer(isAnswer);
            if(answerListener != null){
                answerListener.onAnswerSheet(answerSheet);
            }
        }
    }

    /**
     * Uses the same grading as the hide branch of onFragmentVisibleChange, but returns the sheet
     * to the caller instead of sending it to the listener, so the current result can be read
     * without hiding the card. Example: answers ["B"] and picks ["B","D"] give sizes 1 and 2, so
     * the sheet says not right.
     */
    public AnswerSheet getLastAnswerSheet(){
        if(answers != null && myAnswers.size() == answers.size() && myAnswers.containsAll(answers)){
            isRight = true;
        }else {
            isRight = false;
        }
        AnswerSheet answerSheet = new AnswerSheet();
        answerSheet.setPosition(index);
        answerSheet.setRight(isRight);
        answerSheet.setIsAnswer(isAnswer);
        return answerSheet;
    }

    /**
     * Rebuilds the whole card from note in this order: collection-state request, title images,
     * answer key, option images, type-specific text and visibility, and finally the click
     * listeners.
     */
    private void initDatas() {
        if(note == null){
            return;
        }
        Log.i(TAG,"notes:"+note.toString());
        // The reply arrives asynchronously in isCollectionSuccess, which forwards the flag to the
        // host.
        refreshIsCollection();
        //标题图片
        ArrayList<String> titleImages = note.getTitle_img();
        // Only a null list hides the title images; an empty list leaves the RecyclerView visible
        // with no rows.
        if (titleImages == null) {
            rvTitleImages.setVisibility(View.GONE);
        } else {
            rvTitleImages.setVisibility(View.VISIBLE);
            if (mContext != null) {
                rvTitleImages.setLayoutManager(new LinearLayoutManager(mContext));
            }
            titleImageAdapter = new QuestionTitleImageAdapter(mContext);
            titleImageAdapter.addDatas(titleImages);
            rvTitleImages.setAdapter(titleImageAdapter);
        }
        // Set here, before any reveal or grading pass reads it; until the first show, answers
        // stays null.
        answers = note.getAnswer();
        initOptionImages();

        // Matches exact type strings; a type matching none of the branches leaves the option rows
        // as the layout or an earlier run left them.
        if (note.getType().equals("question")) {
            // This type allows several picks, because onClick clears earlier picks only for one
            // and judge. Rows A to C are always shown, and D and E are hidden when their text is
            // empty.
            tvQuestionType.setText("多选题");
            tvQuestionTitle.setText(note.getTitle());
            tvOptionA.setText(note.getA());
            tvOptionB.setText(note.getB());
            tvOptionC.setText(note.getC());
            if (TextUtils.isEmpty(note.getD())) {
                llOptionD.setVisibility(View.GONE);
            } else {
                llOptionD.setVisibility(View.VISIBLE);
                tvOptionD.setText(note.getD());
            }
            if (TextUtils.isEmpty(note.getE())) {
                llOptionE.setVisibility(View.GONE);
            } else {
                llOptionE.setVisibility(View.VISIBLE);
                tvOptionE.setText(note.getE());
            }
        } else if (note.getType().equals("one")) {
            // Laid out like the question type; only the clearing in onClick makes it single-pick.
            tvQuestionType.setText("单选题");
            tvQuestionTitle.setText(note.getTitle());
            tvOptionA.setText(note.getA());
            tvOptionB.setText(note.getB());
            tvOptionC.setText(note.getC());
            if(TextUtils.isEmpty(note.getD())){
                llOptionD.setVisibility(View.GONE);
            }else{
                llOptionD.setVisibility(View.VISIBLE);
                tvOptionD.setText(note.getD());
            }
            if(TextUtils.isEmpty(note.getE())){
                llOptionE.setVisibility(View.GONE);
            }else{
                llOptionE.setVisibility(View.VISIBLE);
                tvOptionE.setText(note.getE());
            }
        }else if (note.getType().equals("brief")) {
            // Brief questions show the _title list as rows in rvShortAnswerContent instead of the
            // title text, and hide every option row, so no option can be tapped.
            tvQuestionType.setText("简答题");
            List<String> answer = note.get_title();
            Log.i(TAG,"_titles:"+answer.toString());
            // INVISIBLE rather than GONE, so the title still takes up its space above the rows.
            tvQuestionTitle.setVisibility(View.INVISIBLE);

            llOptionA.setVisibility(View.GONE);
            llOptionB.setVisibility(View.GONE);
            llOptionC.setVisibility(View.GONE);
            llOptionD.setVisibility(View.GONE);
            llOptionE.setVisibility(View.GONE);

            rvShortAnswerContent.setVisibility(View.VISIBLE);
            if (mContext != null) {
                rvShortAnswerContent.setLayoutManager(new LinearLayoutManager(mContext));
                rvShortAnswerContent.setNestedScrollingEnabled(false);
                rvShortAnswerContent.setFocusableInTouchMode(false);
                rvShortAnswerContent.requestFocus();
                shortAnswerAdapter = new ShortAnswerAdapter(mContext);
                shortAnswerAdapter.addDatas(answer);
                rvShortAnswerContent.setAdapter(shortAnswerAdapter);
            }
        }else if (note.getType().equals("judge")) {
            // Judge questions keep only rows A and B, filled from the note like the other option
            // types.
            tvQuestionType.setText("判断题");
            tvQuestionTitle.setText(note.getTitle());
            tvOptionA.setText(note.getA());
            tvOptionB.setText(note.getB());
            llOptionC.setVisibility(View.GONE);
            llOptionD.setVisibility(View.GONE);
            llOptionE.setVisibility(View.GONE);
        }else if (note.getType().equals("pack")) {
            // Fill-in questions show the title text and hide all five option rows.
            tvQuestionType.setText("填空题");
            tvQuestionTitle.setText(note.getTitle());
            llOptionA.setVisibility(View.GONE);
            llOptionB.setVisibility(View.GONE);
            llOptionC.setVisibility(View.GONE);
            llOptionD.setVisibility(View.GONE);
            llOptionE.setVisibility(View.GONE);
        }
        // Both the row and its text view are registered, and onClick treats either as the same
        // letter. Registering again on each show replaces the earlier listener rather than adding
        // a second one.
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
        btnAnew.setOnClickListener(this);
        tvAddNotes.setOnClickListener(this);
        tvComment.setOnClickListener(this);
    }

    /**
     * Also called from collectionResult, so the host receives a fresh collected flag after each
     * collection request succeeds.
     */
    private void refreshIsCollection() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("token", token);
        map.put("type", note.getType());
        map.put("qid", note.getQid());
        getPresenter().isCollection(map, false, false);
    }

    /**
     * A shared image list takes precedence. When all_img has entries, the per-option lists are not
     * touched at all and keep the visibility the layout gives them.
     */
    private void initOptionImages() {
        // All per-option lists are read up front, though they are used only when all_img is null
        // or empty.
        ArrayList<String> allImages = note.getAll_img();
        ArrayList<String> aImages = note.getA_img();
        ArrayList<String> bImages = note.getB_img();
        ArrayList<String> cImages = note.getC_img();
        ArrayList<String> dImages = note.getD_img();
        ArrayList<String> eImages = note.getE_img();
        if (allImages != null && allImages.size() != 0) {
            //显示allImages
            rvAllImages.setVisibility(View.VISIBLE);
            // Without a context the list is still made visible, but no adapter is attached.
            if (mContext != null) {
                rvAllImages.setLayoutManager(new LinearLayoutManager(mContext));
                rvAllImages.setNestedScrollingEnabled(false);
                rvAllImages.setFocusableInTouchMode(false);
                rvAllImages.requestFocus();
                allImagesAdapter = new OptionAllImagesAdapter(mContext);
                allImagesAdapter.addDatas(allImages);
                rvAllImages.setAdapter(allImagesAdapter);
            }
        } else {
            rvAllImages.setVisibility(View.GONE);
            // As with the title images, only null hides an option's images; an empty list gives a
            // visible list with zero rows.
            if (aImages == null) {
                rvOptionAImages.setVisibility(View.GONE);
            } else {
                rvOptionAImages.setVisibility(View.VISIBLE);
                if (mContext != null) {
                    rvOptionAImages.setLayoutManager(new LinearLayoutManager(mContext));
                    rvOptionAImages.setNestedScrollingEnabled(false);
                    rvOptionAImages.setFocusableInTouchMode(false);
                    rvOptionAImages.requestFocus();
                    aImagesAdapter = new OptionAImagesAdapter(mContext);
                    aImagesAdapter.addDatas(aImages);
                    rvOptionAImages.setAdapter(aImagesAdapter);
                }
            }
            if (bImages == null) {
                rvOptionBImages.setVisibility(View.GONE);
            } else {
                rvOptionBImages.setVisibility(View.VISIBLE);
                if (mContext != null) {
                    rvOptionBImages.setLayoutManager(new LinearLayoutManager(mContext));
                    rvOptionBImages.setNestedScrollingEnabled(false);
                    rvOptionBImages.setFocusableInTouchMode(false);
                    rvOptionBImages.requestFocus();
                    bImagesAdapter = new OptionBImagesAdapter(mContext);
                    bImagesAdapter.addDatas(bImages);
                    rvOptionBImages.setAdapter(bImagesAdapter);
                }
            }
            if (cImages == null) {
                rvOptionCImages.setVisibility(View.GONE);
            } else {
                rvOptionCImages.setVisibility(View.VISIBLE);
                if (mContext != null) {
                    rvOptionCImages.setLayoutManager(new LinearLayoutManager(mContext));
                    rvOptionCImages.setNestedScrollingEnabled(false);
                    rvOptionCImages.setFocusableInTouchMode(false);
                    rvOptionCImages.requestFocus();
                    cImagesAdapter = new OptionCImagesAdapter(mContext);
                    cImagesAdapter.addDatas(cImages);
                    rvOptionCImages.setAdapter(cImagesAdapter);
                }
            }
            if (dImages == null) {
                rvOptionDImages.setVisibility(View.GONE);
            } else {
                rvOptionDImages.setVisibility(View.VISIBLE);
                if (mContext != null) {
                    rvOptionDImages.setLayoutManager(new LinearLayoutManager(mContext));
                    rvOptionDImages.setNestedScrollingEnabled(false);
                    rvOptionDImages.setFocusableInTouchMode(false);
                    rvOptionDImages.requestFocus();
                    dImagesAdapter = new OptionDImagesAdapter(mContext);
                    dImagesAdapter.addDatas(dImages);
                    rvOptionDImages.setAdapter(dImagesAdapter);
                }
            }
            if (eImages == null) {
                rvOptionEImages.setVisibility(View.GONE);
            } else {
                rvOptionEImages.setVisibility(View.VISIBLE);
                if (mContext != null) {
                    rvOptionEImages.setLayoutManager(new LinearLayoutManager(mContext));
                    rvOptionEImages.setNestedScrollingEnabled(false);
                    rvOptionEImages.setFocusableInTouchMode(false);
                    rvOptionEImages.requestFocus();
                    eImagesAdapter = new OptionEImagesAdapter(mContext);
                    eImagesAdapter.addDatas(eImages);
                    rvOptionEImages.setAdapter(eImagesAdapter);
                }
            }
        }
    }

    /**
     * Each option toggles: tapping a picked option removes it. For "one" and "judge", picking a
     * new option first clears the old one, so at most one stays picked. Other types collect
     * several picks in click order, though that order does not matter to the check in
     * onFragmentVisibleChange.
     */
    @Override
    public void onClick(View v) {
        if (v == llOptionA || v == tvOptionA) {
            option = "A";
            // Example for a question-type card: picks ["A"], then a tap on C gives ["A","C"], and
            // a tap on A again gives ["C"].
            if (myAnswers.contains(option)) {
                myAnswers.remove(option);
            } else {
                if(note.getType().equals("one") || note.getType().equals("judge")){
                    myAnswers.clear();
                }
                myAnswers.add(option);
            }
            // Restyles all five options and the picked-answer text after every change, not just
            // the tapped one.
            judgeAnswer();
        }
        if (v == llOptionB || v == tvOptionB) {
            option = "B";
            if (myAnswers.contains(option)) {
                myAnswers.remove(option);
            } else {
                if(note.getType().equals("one") || note.getType().equals("judge")){
                    myAnswers.clear();
                }
                myAnswers.add(option);
            }
            judgeAnswer();
        }
        if (v == llOptionC || v == tvOptionC) {
            option = "C";
            if (myAnswers.contains(option)) {
                myAnswers.remove(option);
            } else {
                if(note.getType().equals("one") || note.getType().equals("judge")){
                    myAnswers.clear();
                }
                myAnswers.add(option);
            }
            judgeAnswer();
        }
        if (v == llOptionD || v == tvOptionD) {
            option = "D";
            if (myAnswers.contains(option)) {
                myAnswers.remove(option);
            } else {
                if(note.getType().equals("one") || note.getType().equals("judge")){
                    myAnswers.clear();
                }
                myAnswers.add(option);
            }
            judgeAnswer();
        }
        if (v == llOptionE || v == tvOptionE) {
            option = "E";
            if (myAnswers.contains(option)) {
                myAnswers.remove(option);
            } else {
                if(note.getType().equals("one") || note.getType().equals("judge")){
                    myAnswers.clear();
                }
                myAnswers.add(option);
            }
            judgeAnswer();
        }
        // The panel is made visible even when initAnswer returns early for a missing note or
        // answer key, so it can show with stale or default contents.
        if(v == btnAnew){
            initAnswer();
            llAnswerAnalysis.setVisibility(View.VISIBLE);
        }
        if(v == tvAddNotes){//添加笔记
            if(note == null){
                return;
            }
            // Passes the question id and type, the current note text and the note id; the reply is
            // handled in onActivityResult under ADD_NOTE_REQUEST.
            Intent intent = new Intent(mContext, AddNotesActivity.class);
            intent.putExtra("questionId", note.getQid());
            intent.putExtra("questionType", note.getType());
            intent.putExtra("content",note.getContent());
            intent.putExtra("noteId",note.getNid());
            Log.i(TAG,"noteId:"+note.getNid());
            startActivityForResult(intent,ADD_NOTE_REQUEST);
        }
        if(v == tvComment){//显示评论弹框
            showComment();
        }
    }

    /**
     * Builds a new dialog on every tap of the comment label.
     */
    private void showComment() {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(R.layout.popup_comment);
        final EditText etComment = dialog.findViewById(R.id.et_comment);
        TextView btnPublish = dialog.findViewById(R.id.btn_publish);
        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etComment.getText().toString();
                // Empty text keeps the dialog open and shows a prompt toast instead of sending
                // anything.
                if(TextUtils.isEmpty(content)){
                    showShortToast("请输入评论内容");
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                map.put("token", token);
                map.put("type", note.getType());
                map.put("qid", note.getQid());
                map.put("content", content);
                // The dialog closes as soon as the request is handed to the presenter; the list is
                // reloaded later from addCommentResult only if the server returns code 1.
                getPresenter().addComment(map, false, false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fills the analysis panel. It marks picked options right or wrong, writes the correct and
     * picked letters, loads the analysis text and a three-column image grid, shows the note,
     * relabels the note button and requests comments.
     */
    private void initAnswer() {
        if(note == null){
            return;
        }
        if(answers == null){
            return;
        }
        // Runs before the text is built, so the icons judgeAnswer set for wrong picks are replaced
        // by error marks.
        judgeAnswerCorrectness();
        StringBuilder rightAnswersBuilder = new StringBuilder();
        for (String item : answers) {
            rightAnswersBuilder.append(item);
            rightAnswersBuilder.append(",");
        }
        // Strips the trailing comma, for example ["A","C"] builds "A,C," and becomes "A,C". An
        // empty key adds nothing, so the label keeps its previous text.
        if (rightAnswersBuilder.lastIndexOf(",") != -1) {
            rightAnswersBuilder.deleteCharAt(rightAnswersBuilder.lastIndexOf(","));
            // This local shadows the answers field only inside this block.
            String answers = rightAnswersBuilder.toString();
            tvRightAnswers.setText("" + answers);
        }
        StringBuilder myAnswersBuilder = new StringBuilder();
        if(myAnswers == null){
            return;
        }
        Log.i(TAG,"myAnswers:"+myAnswers.toString());
        for (String answer : myAnswers) {
            myAnswersBuilder.append(answer);
            myAnswersBuilder.append(",");
        }
        // With no picks nothing is written here, and the label keeps what showAnswer or the layout
        // last gave it.
        if (myAnswersBuilder.lastIndexOf(",") != -1) {
            myAnswersBuilder.deleteCharAt(myAnswersBuilder.lastIndexOf(","));
            String answer = myAnswersBuilder.toString();
            tvMyAnswer.setText("" + answer);
        }
        // New adapters are created on every reveal, so tapping button_anew again rebuilds the
        // lists rather than appending to them.
        List<String> analysis = note.getAnalysis();
        if (mContext != null) {
            rvAnalysisContent.setLayoutManager(new LinearLayoutManager(mContext));
            rvAnalysisContent.setNestedScrollingEnabled(false);
            rvAnalysisContent.setFocusableInTouchMode(false);
            rvAnalysisContent.requestFocus();
            analysisAdapter = new AnalysisAdapter(mContext);
            analysisAdapter.addDatas(analysis);
            rvAnalysisContent.setAdapter(analysisAdapter);
        }
        ArrayList<String> analysisImages = note.getAnalysis_img();
        if (mContext != null) {
            // Analysis images use a three-column grid, unlike the single-column lists used for the
            // other images.
            rvAnalysisImages.setLayoutManager(new GridLayoutManager(mContext, 3));
            rvAnalysisImages.setNestedScrollingEnabled(false);
            rvAnalysisImages.setFocusableInTouchMode(false);
            rvAnalysisImages.requestFocus();
            analysisImagesAdapter = new OptionAnalysisImagesAdapter(mContext);
            analysisImagesAdapter.addDatas(analysisImages);
            rvAnalysisImages.setAdapter(analysisImagesAdapter);
        }
        // Shows the note text carried by MyNote; later edits replace it through onActivityResult
        // or getNotesSuccess.
        tvNotesNotice.setText(note.getContent());
        tvAddNotes.setText("修改笔记");
        // Comments load only after a reveal; the reply arrives in refreshCommentsSuccess.
        refreshComments();
    }

    private void refreshComments() {
        if(note == null){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("token", token);
        map.put("type", note.getType());
        map.put("qid", note.getQid());
        getPresenter().getComments(map, false, false);
    }

    /**
     * Called after addNotesResult reports success; getNotesSuccess writes the reply into the note
     * label.
     */
    private void refreshNotes() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("token",token);
        map.put("phone",phone);
        map.put("type",note.getType());
        map.put("qid",note.getQid());
        getPresenter().getNotes(map,false,false);
    }

    @Override
    public AnswerContract.View createView() {
        return this;
    }

    @Override
    public AnswerContract.Presenter createPresenter() {
        return new AnswerPresenter(mContext);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        answerListener = null;
    }

    @Override
    public void recordAnswerSuccess(BaseResponse response) {

    }

    @Override
    public void recordAnswerFailed(String msg) {

    }

    /**
     * Code 1 triggers a reload of the note from the server; any other code shows the server's
     * message as a toast.
     */
    @Override
    public void addNotesResult(BaseResponse response) {
        if(response.getCode() == 1){
            refreshNotes();
        }else {
            showShortToast(""+response.getMsg());
        }
    }

    @Override
    public void addNotesFailed(String msg) {

    }

    @Override
    public void getNotesSuccess(BaseResponse<Note> response) {
        if(response.getCode() == 1){
            Note note = response.getData();
            if(note != null){
                tvNotesNotice.setText(note.getContent());
            }else {
                tvNotesNotice.setText("");
            }
        }else {
            showShortToast(""+response.getMsg());
        }
    }

    @Override
    public void getNotesFailed(String msg) {

    }

    @Override
    public void deleteErrorQuestionSuccess(BaseResponse response) {

    }

    @Override
    public void deleteErrorQuestionFailed(String msg) {

    }

    /**
     * Public entry point for the host; it sends a collection request for this question and relies
     * on collectionResult to re-query the state.
     */
    public void collectionAnswer(int feedback) {
        if(note == null){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("token", token);
        map.put("type", note.getType());
        map.put("qid", note.getQid());
        getPresenter().collection(map, false, false);
    }

    @Override
    public void collectionResult(BaseResponse response) {
        // On success the state is re-read rather than inferred, so the host's flag comes from the
        // server.
        if(response.getCode() == 1){
            refreshIsCollection();
        }else {
            showShortToast(""+response.getMsg());
        }
    }

    @Override
    public void collectionFailed(String msg) {

    }

    @Override
    public void deleteCollectionSuccess(BaseResponse response) {

    }

    @Override
    public void deleteCollecdtionFailed(String msg) {

    }

    @Override
    public void isCollectionSuccess(BaseResponse<Boolean> response) {
        // On code 1 the server's flag goes to the host; any other code shows a fixed failure toast
        // instead of the server's message.
        if(response.getCode() == 1){
            boolean isCollection = response.getData();
            if(answerListener != null){
                answerListener.isCollection(isCollection);
            }
        }else {
            showShortToast("查询失败");
        }
    }

    @Override
    public void isCollectionFailed(String msg) {

    }

    @Override
    public void refreshCommentsSuccess(BaseListResponse<Comment> response) {
        // A null data list leaves the previous comments on screen; otherwise the shared list is
        // refilled and a new adapter is bound to it.
        if (response.getCode() == 1) {
            List<Comment> comments = response.getData();
            if (comments != null) {
                this.comments.clear();
                this.comments.addAll(comments);
                if (mContext != null) {
                    commentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    commentRecyclerView.setNestedScrollingEnabled(false);
                    commentRecyclerView.setFocusableInTouchMode(false);
                    commentRecyclerView.requestFocus();
                    commentAdapter = new AnswerCommentAdapter(getActivity());
                    commentAdapter.setDatas(this.comments);
                    commentRecyclerView.setAdapter(commentAdapter);
                }
            }
        } else {
            showShortToast("" + response.getMsg());
        }
    }

    @Override
    public void refreshCommentsFailed(String msg) {

    }

    @Override
    public void addCommentResult(BaseResponse response) {
        // Reloads the comment list after a successful post so that the new comment appears.
        if (response.getCode() == 1) {
            refreshComments();
        } else {
            showShortToast("" + response.getMsg());
        }
    }

    @Override
    public void addCommentFailed(String msg) {

    }

    /**
     * Exposes the base fragment's bindToLifecycle transformer through the AnswerContract.View
     * method.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Restyles every option from myAnswers alone: picked letters get the check icon and primary
     * colour, and the others get their letter icon and normal text colour. It needs a non-null
     * mContext for the colours, and it ends by updating the picked-answer text.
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
     * Stores the joined picks in myAnswer. With no picks, the label is cleared.
     */
    private void showAnswer() {
        StringBuilder stringBuilder = new StringBuilder();
        if(myAnswers == null){
            return;
        }
        // Follows the pick count, so removing the last pick sets it back to false.
        isAnswer = myAnswers.size() > 0;
        for (String answer : myAnswers) {
            stringBuilder.append(answer);
            stringBuilder.append(",");
        }
        // Example: ["C","A"] builds "C,A," and stores "C,A". An empty list adds no comma, so both
        // myAnswer and the label are cleared.
        if (stringBuilder.lastIndexOf(",") != -1) {
            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
            myAnswer = stringBuilder.toString();
            tvMyAnswer.setText("" + myAnswer);
        } else {
            myAnswer = "";
            tvMyAnswer.setText("");
        }
    }

    /**
     * Marks only the picked options, plus the correct ones for one and judge through
     * judgeAllAnswer. Example, single choice with key ["B"] and pick ["D"]: B gets the check and D
     * the error mark. Example, multiple choice with key ["A","C"] and picks ["A","B"]: A gets the
     * check, B the error mark, and C keeps its plain letter icon.
     */
    private void judgeAnswerCorrectness() {
        if (myAnswers == null || myAnswers.size() == 0) {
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
     * Each judgeAnwer helper does this for its own letter: for one and judge it first marks the
     * whole key, then marks its own option right or wrong, so a wrong pick's error mark is set
     * last and stays.
     */
    private void judgeAnwerE(String s) {
        if (note.getType().equals("one") || note.getType().equals("judge")) {
            judgeAllAnswer();
        }
        if (answers.contains(s)) {
            ivOptionE.setImageResource(R.drawable.icon_answer_check);
        } else {
            ivOptionE.setImageResource(R.drawable.icon_answer_error);
        }
    }

    private void judgeAnwerD(String s) {
        if (note.getType().equals("one") || note.getType().equals("judge")) {
            judgeAllAnswer();
        }
        if (answers.contains(s)) {
            ivOptionD.setImageResource(R.drawable.icon_answer_check);
        } else {
            ivOptionD.setImageResource(R.drawable.icon_answer_error);
        }
    }

    private void judgeAnwerC(String s) {
        if (note.getType().equals("one") || note.getType().equals("judge")) {
            judgeAllAnswer();
        }
        if (answers.contains(s)) {
            ivOptionC.setImageResource(R.drawable.icon_answer_check);
        } else {
            ivOptionC.setImageResource(R.drawable.icon_answer_error);
        }
    }

    private void judgeAnwerB(String s) {
        if (note.getType().equals("one") || note.getType().equals("judge")) {
            judgeAllAnswer();
        }
        if (answers.contains(s)) {
            ivOptionB.setImageResource(R.drawable.icon_answer_check);
        } else {
            ivOptionB.setImageResource(R.drawable.icon_answer_error);
        }
    }

    private void judgeAnwerA(String s) {
        if (note.getType().equals("one") || note.getType().equals("judge")) {
            judgeAllAnswer();
        }
        if (answers.contains(s)) {
            ivOptionA.setImageResource(R.drawable.icon_answer_check);
        } else {
            ivOptionA.setImageResource(R.drawable.icon_answer_error);
        }
    }

    /**
     * Only adds check marks; options outside the key keep whatever icon they already had.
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

    /**
     * Only the extras are checked, not resultCode. An AddNoteCode of 1 puts the returned text into
     * the note label, and any other value, including 0 when the extra is missing, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == ADD_NOTE_REQUEST && data != null){
            int code = data.getIntExtra("AddNoteCode",0);
            String noteContent = data.getStringExtra("NoteContent");
            if(code == 1){
                tvNotesNotice.setText(noteContent);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Replaces the listener cast in onAttach; a later attach casts the activity again and
     * overwrites this one.
     */
    public void setAnswerListener(OnNotesAnswerListener answerListener) {
        this.answerListener = answerListener;
    }

    /**
     * Host callbacks: isCollection receives the collected flag after each successful status query,
     * and onAnswerSheet receives the graded sheet each time the card is hidden.
     */
    public interface OnNotesAnswerListener{
        void isCollection(boolean isCollection);
        void onAnswerSheet(AnswerSheet answerSheet);
    }
}
