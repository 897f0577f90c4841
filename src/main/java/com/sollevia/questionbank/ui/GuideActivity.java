/*
 * Shows the first-run guide as three swipeable fragment pages in a ViewPager, with a circle
 * indicator that tracks the current page. The base class supplies the layout through getLayoutId
 * and calls initView, which fills the fragment list, hands it to the pager adapter and then
 * attaches the indicator. The indicator's page listener hides it on the last page.
 */
package com.sollevia.questionbank.ui;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.MyFragmentPagerAdapter;
import com.sollevia.questionbank.base.BaseActivity;
import com.sollevia.questionbank.fragment.guide.GuideAFragment;
import com.sollevia.questionbank.fragment.guide.GuideBFragment;
import com.sollevia.questionbank.fragment.guide.GuideCFragment;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 程序引导页
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.splash_viewPager)
    ViewPager mViewPager;
    @BindView(R.id.cpi_guide_circle)
    CirclePageIndicator cpi;

    /**
     * Pages in display order, so a list index equals the pager position tested in onPageSelected.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MyFragmentPagerAdapter pagerAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        fragments.add(new GuideAFragment());
        fragments.add(new GuideBFragment());
        fragments.add(new GuideCFragment());

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);

        mViewPager.setAdapter(pagerAdapter);

        // The adapter is set first so the indicator can read the page count. setViewPager makes
        // the indicator listen to the pager, and the callback below receives page events through
        // the indicator.
        cpi.setViewPager(mViewPager);
        // Converts 4 dp to pixels for the dot radius, e.g. 8 px on a screen with density 2.0.
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        cpi.setRadius(radius);
        cpi.setFillColor(Color.parseColor("#F2F2F2"));
        cpi.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Position 2 is the third and last fragment added (GuideCFragment); swiping back to an
            // earlier page shows the indicator again.
            @Override
            public void onPageSelected(int position) {
                // 最后一页隐藏指示器
                if (position == 2) {
                    cpi.setVisibility(View.GONE);
                } else {
                    cpi.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
