/*
 * Shows the wrong-question drill screen. initView sets a back arrow and title, registers the
 * activity as its own page-change listener on the ViewPager, and fills strNums with 0 to 149. Each
 * page selection stores the index in nowPager and rewrites the position counter. The bottom bar
 * routes taps to the answer sheet or the error-report screen.
 */
package com.sollevia.questionbank.modules.home.intensify;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.base.BaseActivity;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.modules.home.answer.AnswerSheetActivity;
import com.sollevia.questionbank.modules.home.questions.AnswerFeedbackActivity;
import com.sollevia.questionbank.widget.ThumbnailView;

import java.util.ArrayList;

public class ErrorIntensifyActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.collection_ViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_questions_currentPos)
    TextView tvQuestionsCurrentPos;
    @BindView(R.id.tv_questions_total)
    TextView tvQuestionsTotal;
    @BindView(R.id.ll_collection_keys)
    LinearLayout llCollectionKeys;
    @BindView(R.id.ll_collection_)
    LinearLayout llCollection;
    @BindView(R.id.ll_collection_delete)
    LinearLayout llCollectionDelete;
    @BindView(R.id.ll_collection_feedback)
    LinearLayout llCollectionFeedback;

    /**
     * Index of the last page reported by onPageSelected; it stays 0 until the first selection
     * event.
     */
    private int nowPager = 0;
    private ArrayList<Integer> strNums = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error_intensify;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle("错题强化");
        // Without this registration onPageSelected never runs, so the position counter never
        // changes.
        mViewPager.addOnPageChangeListener(this);

        // Fills strNums with the 150 values 0 to 149, in order.
        for (int i = 0; i < 150; i++) {
            strNums.add(i);
        }

    }

    /**
     * One handler serves all four bottom-bar layouts; the switch on the clicked view's id decides
     * the action, and only the answer-sheet and report ids start another screen.
     */
    @OnClick({R.id.ll_collection_keys, R.id.ll_collection_, R.id.ll_collection_delete, R.id.ll_collection_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_collection_keys:   // 答题卡
                startActivity(AnswerSheetActivity.class);
                break;
            case R.id.ll_collection_:   // 收藏
                break;
            case R.id.ll_collection_delete: // 删除
                break;
            case R.id.ll_collection_feedback:   // 纠错
                startActivity(AnswerFeedbackActivity.class);
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        nowPager = position;
        // Java evaluates this left to right, so position + 1 is added as numbers before the slash
        // is appended: position 4 shows 5/. The total sits in the separate tvQuestionsTotal view.
        tvQuestionsCurrentPos.setText(position + 1 + "/");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
