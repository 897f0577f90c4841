/*
 * Shows recently studied chapters in tabs, with one OneWeekFragment for each entry of the recently
 * string array, paged in a ViewPager linked to a TabLayout. The header's right delete icon opens a
 * confirm dialog. On confirm, clearRecently is called on the fragment of the current page. Once
 * the tabs exist, setIndicator uses reflection into TabLayout to give every tab equal width with
 * 10 dp side margins. The presenter is created, but initPresenter and all contract callbacks are
 * empty, so this activity makes no request itself.
 */
package com.sollevia.questionbank.modules.mine;

import android.app.Dialog;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.base.BaseListResponse;
import com.sollevia.questionbank.base.BaseMVPActivity;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.bean.Recently;
import com.sollevia.questionbank.constants.Constants;
import com.sollevia.questionbank.modules.mine.fragment.OneWeekFragment;
import com.sollevia.questionbank.mvp.contract.RecentlyContract;
import com.sollevia.questionbank.mvp.presenter.RecentlyPresenter;
import com.sollevia.questionbank.widget.ColorCommonDialog;

import io.reactivex.ObservableTransformer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description
 * 最近学习章节
 */
public class RecentlyActivity extends BaseMVPActivity<RecentlyContract.View, RecentlyContract
        .Presenter> implements ViewPager.OnPageChangeListener, RecentlyContract.View {
    @BindView(R.id.tablayout_recntly)
    TabLayout mTabLayout;
    @BindView(R.id.recently_viewPager)
    ViewPager mViewPager;

    /**
     * The list index equals the tab position. instantiateItem writes back the fragment the pager
     * actually attached, so after a state restore the list holds the live fragments that the
     * delete dialog calls.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recently;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("最近学习章节");
        setHeaderImage(Constants.Position.RIGHT, R.drawable.icon_delete, false, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                new ColorCommonDialog(mContext, R.style.dialog, new ColorCommonDialog
                        .OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            ((OneWeekFragment) fragments.get(mViewPager.getCurrentItem())).clearRecently();
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setTitle("确定清除学习记录吗？").show();
            }
        });

        tabs = getResources().getStringArray(R.array.recently);

        initTabLayout();
    }

    private void initTabLayout() {
        // tabs comes from getStringArray and its length sets how many fragments and tabs exist;
        // for example, a three-entry array gives three pages.
        if (tabs == null) return;
        for (int i = 0; i < tabs.length; i++) {
            // Each fragment gets its tab index, so position i shows the data for tab i.
            fragments.add(OneWeekFragment.newInstance(i));
        }
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The titles are read again from the same array that tabs was built from, so
                // titles[position] matches the fragment at that position.
                String titles[] = getResources().getStringArray(R.array.recently);
                return titles[position];
            }
        });
        // Keeps one page on each side of the current one alive while swiping.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setupWithViewPager(mViewPager);
        //固定tab，不滑动
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Posted so it runs after setupWithViewPager has created the tab views, which are the
        // children setIndicator resizes.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabLayout, 10, 10);
            }
        });
    }

    /**
     * 利用反射修改tablayout的指示器的宽度
     *
     * @param tabs
     * @param leftDip
     * @param rightDip
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // getDeclaredField looks only at the runtime class itself, so this expects tabs to be a
        // plain TabLayout that declares slidingTabIndicator, the LinearLayout holding the tab
        // views.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display metrics; for example, 10 dp at density 3.0
        // becomes 30 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources
                .getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip,
                Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 splits the strip equally among the tabs; the margins then
            // narrow each tab view by left plus right pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup
                    .LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Sets the pager to the position it has just reported as selected.
        mViewPager.setCurrentItem(position);
    }

    @Override
    public RecentlyContract.Presenter createPresenter() {
        return new RecentlyPresenter(this);
    }

    @Override
    public RecentlyContract.View createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void refreshSuccess(BaseListResponse<Recently> response) {

    }

    @Override
    public void refreshFailed(String msg) {

    }

    @Override
    public void clearRecentlySuccess(BaseResponse response) {

    }

    @Override
    public void clearRecentlyFailed(String msg) {

    }
}
