/*
 * Pages through the user's notes, one NotesFragment per note in a ViewPager, with a popup answer
 * sheet for jumping to a question and a button for collecting a question. initPresenter requests
 * the notes. refreshNotesSuccess builds the fragments and the 1-based question numbers, attaches
 * the pager adapter and page listener, and jumps to the intent's jumpPosition when launched from
 * "NotesList". onPageSelected keeps nowPager current, and the collect click uses it to reach the
 * shown fragment. Fragments report their collection state and answer sheets back through
 * isCollection and onAnswerSheet. Numbers are 1-based in datas and jumpToPage but 0-based in the
 * ViewPager.
 */
package com.sollevia.questionbank.modules.home.consolidate;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.AnswerSheetOtherAdapter;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.bean.AnswerSheet;
import com.sollevia.questionbank.bean.MyNote;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.modules.home.fragment.NotesFragment;
import com.sollevia.questionbank.mvp.contract.NotesContract;
import com.sollevia.questionbank.mvp.presenter.NotesPresenter;
import com.sollevia.questionbank.utils.CommonUtil;
import com.sollevia.questionbank.widget.ThumbnailView;
import com.sollevia.questionbank.widget.popup.CommonPopupWindow;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotesDetailsActivity extends BaseMVPActivity<NotesContract.View, NotesContract.Presenter>
                                            implements NotesContract.View,ViewPager.OnPageChangeListener,
                                                        NotesFragment.OnNotesAnswerListener,CommonPopupWindow.ViewInterface{

    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;

    @BindView(R.id.tv_questions_total)
    TextView tvQuestionsTotal;
    @BindView(R.id.notes_ViewPager)
    ViewPager mViewPager;

    @BindView(R.id.iv_collection)
    ImageView ivCollection;

    @BindView(R.id.tv_questions_currentPos)
    TextView tvQuestionsCurrentPos;

    /**
     * A 0-based pager index that starts at 0 and changes only in onPageSelected.
     */
    private int nowPager;   //当前页

    /**
     * Shared with the pager adapter, which writes back the fragment instances it actually shows.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<MyNote> notes;
    private List<AnswerSheet> answerSheets = new ArrayList<>();
    /**
     * Holds the 1-based question numbers shown as cells in the answer sheet.
     */
    private List<Integer> datas = new ArrayList<>();

    private CommonPopupWindow popupWindow;
    private int categoryId;
    private int jumpPos;
    private String from;

    @BindView(R.id.ll_answer_keys)
    LinearLayout llAnswerKeys;
    @BindView(R.id.ll_delete_notes)
    LinearLayout llDeleteNotes;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;


    @OnClick({R.id.ll_collection, R.id.ll_answer_keys, 2131296584})
    public void OnClick(View view){
        switch (view.getId()){
            case  R.id.ll_collection:   //收藏
                // Before the notes load, fragments is empty, so the index 0 fails this check and
                // the click is ignored.
                if (nowPager >= fragments.size()) {
                    break;
                }
                NotesFragment item = (NotesFragment) fragments.get(nowPager);
                // Passes the page index to the fragment shown on the current page.
                item.collectionAnswer(nowPager);
                break;
            case  R.id.ll_answer_keys:  //答题卡
                showSheet();
                break;
        }
    }




    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("我的笔记");
        categoryId = BaseApplication.getSharedPreferences().getInt("classifyId");
        // Compared with "NotesList" in refreshNotesSuccess to decide whether to jump to a saved
        // position.
        from = getIntent().getStringExtra("from");


    }

    @Override
    public void initPresenter() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getSharedPreferences().getString("token",""));
        map.put("phone", BaseApplication.getSharedPreferences().getString("mobile",""));
        getPresenter().getNotesList(map,true,true);

    }

    @Override
    public NotesContract.Presenter createPresenter() {
        return new NotesPresenter(this);
    }

    /**
     * Takes a 1-based question number: 3 selects page index 2. A missing jumpPosition of 0 gives
     * -1, which ViewPager clamps to the first page.
     */
    public void jumpToPage(int pos){
        mViewPager.setCurrentItem(pos - 1);
    }

    @Override
    public void refreshNotesSuccess(BaseListResponse<MyNote> response) {
        if (response.getCode() == 1){
            notes = response.getData();
            // Answer sheets and question numbers are refilled from this response.
            answerSheets.clear();
            datas.clear();
            if(notes != null){
                for (int i = 0; i < notes.size(); i++){
                    MyNote collection = notes.get(i);
                    // Each fragment gets its note and its 0-based index.
                    fragments.add(NotesFragment.newInstance(i,collection));
                }
                tvQuestionsTotal.setText(notes.size() + "");
                NotesFragmentPagerAdaper adapter = new NotesFragmentPagerAdaper(getSupportFragmentManager());
                mViewPager.setAdapter(adapter);
                // Keeps one page on each side of the current page alive.
                mViewPager.setOffscreenPageLimit(1);
                mViewPager.addOnPageChangeListener(this);

                // For three notes this yields [1, 2, 3], one answer-sheet cell per page.
                for (int i = 1; i <= notes.size(); i++){
                    datas.add(i);
                }
                if (from.equals("NotesList")){
                    jumpPos = getIntent().getIntExtra("jumpPosition",0);
                    jumpToPage(jumpPos);
                }
            }

        }else{
           showShortToast(response.getMsg() + "");
        }
    }

    @Override
    public void refreshNotesFailed(String err_msg) {

    }

    private void showSheet(){
        // Stops a second sheet from being opened while one is already showing.
        if(popupWindow != null && popupWindow.isShowing()){
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.include_answer_sheet_layout, null);
        CommonUtil.measureWidthAndHeight(view);
        ThumbnailView mHeaderLeft = view.findViewById(R.id.iv_header_left);
        mHeaderLeft.setImageResource(R.drawable.icon_back);
        mHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        TextView mTitle = view.findViewById(R.id.tv_header_title);
        mTitle.setText("答题卡");

        RecyclerView mAnswerSheet = view.findViewById(R.id.answer_sheet_recycler);
        // Lays out the question numbers in a vertical grid of 7 columns.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL);
        mAnswerSheet.setLayoutManager(mLayoutManager);
        AnswerSheetOtherAdapter mAdapter = new AnswerSheetOtherAdapter(mContext, datas);
        mAdapter.setItemClickInterface(new AnswerSheetOtherAdapter.OnSheetItemClickInterface() {
            @Override
            public void onSheetItemClick(View view, int position) {
                // Turns the cell position into its question number, which jumpToPage then converts
                // back: the cell at position 4 holds 5, which selects page index 4.
                int pos = datas.get(position);
                jumpToPage(pos);
                if(popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        mAnswerSheet.setAdapter(mAdapter);

        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(this)
                .create();
        // Shows the popup centered over the activity's content view.
        popupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.CENTER, 0, 0);

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public NotesContract.View createView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notes_details;
    }

    @Override
    public void getChildView(View view, int layoutResId) {

    }
    /**
     * Serves pages straight from the fragments list, so its count is the number of notes loaded.
     */
    class NotesFragmentPagerAdaper extends FragmentStatePagerAdapter {

        public NotesFragmentPagerAdaper(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // After a state restore, super returns the saved fragment instead of calling getItem.
            // Storing it back keeps the collect button talking to the fragment that is on screen.
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Without a super call, fragments that leave the offscreen range are not removed by this
         * adapter.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        nowPager = position;
        // Shows the 1-based position, for example "1/" for the first page; the total sits in
        // tvQuestionsTotal.
        tvQuestionsCurrentPos.setText((position + 1) + "/");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Called by a fragment to set the collect icon to the filled or the empty version.
     */
    @Override
    public void isCollection(boolean iscollection) {
        Log.i("TAG","isCollection:"+iscollection);
        if(iscollection){
            ivCollection.setImageResource(R.drawable.icon_collect_p);
        }else{
            ivCollection.setImageResource(R.drawable.icon_collection);
        }
    }

    @Override
    public void onAnswerSheet(AnswerSheet answerSheet) {
        // Answer sheets are appended as fragments report them and are cleared on each successful
        // load.
        answerSheets.add(answerSheet);
    }
}
