/*
 * Shows a pageable list of questions, one ConsolidateFragment per question, loaded either from the
 * user's collection or from the error list, as chosen by the "from" extra. initView reads the
 * intent extras and registers a local broadcast receiver. initPresenter then requests data, and it
 * reads "from", so it relies on initView having run first. Each success callback clears and
 * refills questions, fragments and datas together before initViewPager hands them to the pager.
 * Deleting is done by the current fragment, which calls back onDeleteCollection or onDeleteError
 * to refetch; nowPager, kept current by onPageSelected, is the index shared by the buttons, the
 * receiver and jumpToNext.
 */
package com.sollevia.questionbank.modules.home.consolidate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.AnswerSheetOtherAdapter;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.bean.Question;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.dao.QuestionDao;
import com.sollevia.questionbank.modules.home.fragment.ConsolidateFragment;
import com.sollevia.questionbank.modules.home.questions.AnswerFeedbackActivity;
import com.sollevia.questionbank.mvp.contract.ConsolidateContract;
import com.sollevia.questionbank.mvp.presenter.ConsolidatePresenter;
import com.sollevia.questionbank.ui.SetTextSizeActivity;
import com.sollevia.questionbank.utils.CommonUtil;
import com.sollevia.questionbank.widget.ThumbnailView;
import com.sollevia.questionbank.widget.popup.CommonPopupWindow;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionTopicsActivity extends BaseMVPActivity<ConsolidateContract.View, ConsolidateContract.Presenter>
        implements ConsolidateContract.View, ViewPager.OnPageChangeListener, ConsolidateFragment.OnConsolidateCallback, CommonPopupWindow.ViewInterface {
    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.tv_questions_currentPos)
    TextView tvQuestionsCurrentPos;
    @BindView(R.id.tv_questions_total)
    TextView tvQuestionsTotal;
    @BindView(R.id.collection_ViewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_collection_keys)
    LinearLayout llCollectionKeys;
    @BindView(R.id.ll_collection_feedback)
    LinearLayout llCollectionFeedback;
    @BindView(R.id.ll_collection_delete)
    LinearLayout llCollectionDelete;
    private String token;
    private String phone;
    /**
     * Sent to the server as "id" only when mType is 1.
     */
    private long CourseId;
    private String title;
    /**
     * Expected to be "Collection" or "Error_Exercise"; any other value loads nothing and makes the
     * delete actions do nothing, and a missing extra makes the later from.equals calls throw.
     */
    private String from;
    private int mType;
    private CommonPopupWindow popupWindow;
    /**
     * questions, fragments and datas always hold the same number of entries, with entry i of each
     * describing page i.
     */
    private List<Question> questions = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Replaced with a new adapter on every rebuild of the pager.
     */
    private AnswerFragmentPagerAdaper pagerAdaper;
    /**
     * Zero-based index of the page on screen.
     */
    private int nowPager = 0;
    /**
     * Set to 1 by the delete callbacks; while it is 1, initViewPager ends by calling jumpToNext so
     * the pager returns to nowPager instead of page 0.
     */
    private int isDelte = 0;
    /**
     * One-based question numbers shown in the answer sheet, e.g. [1, 2, 3] for three questions.
     */
    private List<Integer> datas = new ArrayList<>();

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderImage(Constants.Position.RIGHT, R.mipmap.gengduo_grzl, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CollectionTopicsActivity.this, SetTextSizeActivity.class));
            }
        });
        // Missing extras fall back to null, 0 and 0L.
        title = getIntent().getStringExtra("title");
        from = getIntent().getStringExtra("from");
        mType = getIntent().getIntExtra("TYPE", 0);
        CourseId = getIntent().getLongExtra("CourseId", 0);
        setHeaderTitle(title + "");
        // In Collection mode the collect toggle is hidden.
        if (from.equals("Collection")) {
            llCollection.setVisibility(View.GONE);
        } else {
            llCollection.setVisibility(View.VISIBLE);
        }
        // 注册本地广播接收器
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.consolidate.next.page");
        intentFilter.addAction("com.consolidate.jump.page");
        localBroadcastManager.registerReceiver(mMessageReceiver, intentFilter);
    }


    @OnClick({R.id.ll_collection, R.id.ll_collection_keys, R.id.ll_collection_feedback, R.id.ll_collection_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_collection:
                // The cast holds because initViewPager fills fragments only with
                // ConsolidateFragment instances.
                if (fragments.size() > 0) {
                    ConsolidateFragment fragment = (ConsolidateFragment) fragments.get(nowPager);
                    fragment.collectionAnswer(nowPager);
                } else {
                    Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_collection_keys:
                showSheet();
                break;
            case R.id.ll_collection_feedback:
                startActivity(AnswerFeedbackActivity.class);
                break;
            case R.id.ll_collection_delete:
                if (fragments == null) return;
                if (fragments.size() > 0) {
                    ConsolidateFragment fragment = (ConsolidateFragment) fragments.get(nowPager);
                    Log.i("TAG", "nowPager:" + nowPager);
                    // The fragment does the deletion and reports back through onDeleteCollection
                    // or onDeleteError, which refetch the list.
                    if (from.equals("Collection")) {
                        fragment.deleteCollection(nowPager);
                    } else if (from.equals("Error_Exercise")) {
                        fragment.deleteErrorQuestion();
                    }
                } else {
                    Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void initPresenter() {
        // Both values fall back to an empty string when not stored.
        token = BaseApplication.getSharedPreferences().getString("token", "");
        phone = BaseApplication.getSharedPreferences().getString("mobile", "");
        if (from.equals("Collection")) {
            refreshCollections();
        } else if (from.equals("Error_Exercise")) {
            refreshErrors();
        }
    }

    private void refreshErrors() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("phone", phone);
        // With mType 1 the request is narrowed to the course given by CourseId.
        if (mType == 1) {
            map.put("id", CourseId);
        }
        getPresenter().getErrorQuestions(map, true, true);
    }

    /**
     * 弹出答题卡
     */
    private void showSheet() {
        // Returns early so a second tap can't stack another sheet over the open one.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.include_answer_sheet_layout, null);
        // The view is measured before the popup is built from it.
        CommonUtil.measureWidthAndHeight(view);
        ThumbnailView ivHeaderLeft = view.findViewById(R.id.iv_header_left);
        ivHeaderLeft.setImageResource(R.drawable.icon_back);
        ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) popupWindow.dismiss();
            }
        });
        TextView tvHeaderTitle = view.findViewById(R.id.tv_header_title);
        tvHeaderTitle.setText("答题卡");
        RecyclerView recyclerView = view.findViewById(R.id.answer_sheet_recycler);
        // Lays the question numbers out seven per row.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL));
        AnswerSheetOtherAdapter adapter = new AnswerSheetOtherAdapter(mContext, datas);
        adapter.setItemClickInterface(new AnswerSheetOtherAdapter.OnSheetItemClickInterface() {
            @Override
            public void onSheetItemClick(View view, int position) {
                // 获取答题卡的跳转位置
                int pos = datas.get(position);
                jumpToPage(pos);
                // 跳转过后关闭答题卡view
                if (popupWindow != null) popupWindow.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        // The popup covers the whole screen and dims what lies behind it by 0.5; getChildView, the
        // listener passed here, does nothing.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(this)
                .create();
        popupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
    }


    /**
     * 获取我的收藏列表
     */
    private void refreshCollections() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("phone", phone);
        getPresenter().getCollections(map, true, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_topics;
    }

    @Override
    public ConsolidateContract.View createView() {
        return this;
    }

    @Override
    public ConsolidateContract.Presenter createPresenter() {
        return new ConsolidatePresenter(this);
    }

    @Override
    public void refreshCollectionsSuccess(BaseListResponse<Question> response) {
        Logger.i("请求结果: refreshCollectionsSuccess");
        // Code 1 means success, -1 logs the user out, and any other code shows the server's
        // message.
        if (response.getCode() == 1) {
            List<Question> questionList = response.getData();
            // Null data leaves the current pages as they were.
            if (questionList == null) return;
            // All three lists are cleared together so their indexes keep lining up after the
            // rebuild.
            questions.clear();// 移除之前的questions
            fragments.clear();
            datas.clear();
            questions.addAll(questionList);
            initViewPager();
        } else if (response.getCode() == -1) {
            loginOut();
        } else {
            showShortToast(response.getMsg() + "");
        }
    }

    private void initViewPager() {
        // For three questions this makes fragments for pages 0 to 2, datas [1, 2, 3] and a total
        // of "3".
        for (int i = 0; i < questions.size(); i++) {
            ConsolidateFragment fragment = ConsolidateFragment.newInstance(i, questions.get(i), from);
            fragments.add(fragment);
        }
        for (int i = 1; i <= questions.size(); i++) {
            datas.add(i);
        }
        tvQuestionsTotal.setText(questions.size() + "");
        pagerAdaper = new AnswerFragmentPagerAdaper(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdaper);
        // Pages of the previous list were never destroyed; remove them now.
        FragmentTransaction stale = getSupportFragmentManager().beginTransaction();
        for (Fragment old : getSupportFragmentManager().getFragments()) {
            if (old instanceof ConsolidateFragment && !fragments.contains(old)) stale.remove(old);
        }
        stale.commitNowAllowingStateLoss();
        // Keeps one page on each side of the current one loaded.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(this);
        if (isDelte == 1) {
            jumpToNext();
        }
    }

    /**
     * Takes a one-based question number; 4 moves to page 3.
     */
    public void jumpToPage(int pos) {
        mViewPager.setCurrentItem(pos - 1);
    }

    /**
     * Reads the activity's fragments list directly, so getCount follows its current size.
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
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class may hand back a fragment it restored rather than the one in the list,
            // so that instance is written back to make later casts and calls reach the page
            // actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Without the superclass call, pages that scroll out of range stay attached to the
         * fragment manager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不调用父类实现，页面不被销毁
        }
    }

    public void jumpToNext() {
        // After a delete the list may be shorter: with nowPager 4 and four questions left it
        // becomes 3, and an empty list gives 0.
        if (nowPager >= fragments.size()) nowPager = Math.max(0, fragments.size() - 1);
        mViewPager.setCurrentItem(nowPager);
        pagerAdaper.notifyDataSetChanged();
        // Shows the one-based position followed by a slash; the total sits in tvQuestionsTotal.
        tvQuestionsCurrentPos.setText((nowPager + 1) + "/");
    }

    @Override
    public void refreshCollectionsFailed(String response) {

    }


    @Override
    public void refreshWrongListSuccess(BaseListResponse<String> response) {
        // Same code handling as refreshCollectionsSuccess, but the data is a list of question
        // keys.
        if (response.getCode() == 1) {
            List<String> mKes = response.getData();
            if (mKes == null) return;
            questions.clear();// 移除之前的questions
            fragments.clear();
            datas.clear();
            Log.i("TAG", "keys:" + mKes.toString());
            for (String key : mKes) {
                // Each key is looked up in local storage, and the result is added as it comes, so
                // there is one page per key.
                Question question = QuestionDao.querySingleByKey(key);
                questions.add(question);
            }
            Log.i("TAG", "WrongList:" + questions.toString());
            initViewPager();
        } else if (response.getCode() == -1) {
            loginOut();
        } else {
            showShortToast(response.getMsg() + "");
        }
    }

    @Override
    public void refreshWrongListFailed(String response) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getChildView(View view, int layoutResId) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps nowPager in step with swipes and jumps so later actions target the visible page.
        nowPager = position;
        tvQuestionsCurrentPos.setText((nowPager + 1) + "/");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void isCollection(boolean isCollection) {
        // The fragment reports whether the current question is collected, and the icon is switched
        // to match.
        if (isCollection) {
            ivCollection.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_collect_p));
        } else {
            ivCollection.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_collection));
        }
    }

    @Override
    public void onDeleteCollection() {
        // Flags the next rebuild to return to nowPager, then refetches the collection list.
        isDelte = 1;
        refreshCollections();
    }

    @Override
    public void onDeleteError() {
        // Same as onDeleteCollection, but refetches the error list.
        isDelte = 1;
        refreshErrors();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver set up in initView so it stops holding this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Both actions delete the current page's question through its fragment, just like the delete
     * button; fragments.get(nowPager) requires at least one page to be loaded.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.consolidate.next.page")) {
                intent.getIntExtra("index", 0);
                if (fragments == null) return;
                ConsolidateFragment fragment = (ConsolidateFragment) fragments.get(nowPager);
                Log.i("TAG", "nowPager:" + nowPager);
                if (from.equals("Collection")) {
                    fragment.deleteCollection(nowPager);
                } else if (from.equals("Error_Exercise")) {
                    fragment.deleteErrorQuestion();
                }
            } else if (intent.getAction().equals("com.consolidate.jump.page")) {
                if (fragments == null) return;
                ConsolidateFragment fragment = (ConsolidateFragment) fragments.get(nowPager);
                Log.i("TAG", "nowPager:" + nowPager);
                if (from.equals("Collection")) {
                    fragment.deleteCollection(nowPager);
                } else if (from.equals("Error_Exercise")) {
                    fragment.deleteErrorQuestion();
                }
            }
        }
    };
}
