/*
 * The news screen builds three page fragments in initView. It hands them to a
 * FragmentStatePagerAdapter over the child fragment manager, then links the tab layout to the
 * pager so tabs and pages follow each other. getPageTitle indexes the same titles array by the
 * page's position, so tab i is labelled titles[i].
 */
package com.sollevia.questionbank.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.base.BaseFragment;
import com.sollevia.questionbank.modules.infos.ExamFragment;
import com.sollevia.questionbank.modules.infos.ExamInfoFragment;
import com.sollevia.questionbank.modules.infos.RecommendFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯: the news lists in tabs over a pager. Tab titles come from R.array.infos_tabs, in the order
 * of the pages: recommended (no id), exam information (id 1), exams (id 2).
 */
public class InfosFragment extends BaseFragment {
    @BindView(R.id.Info_tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.info_viewPager)
    ViewPager mViewPager;
    /**
     * Read by the adapter by position. initView clears it first, so running initView again
     * rebuilds three pages instead of growing the list to six.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_infos;
    }

    @Override
    protected void initView() {
        // final so the anonymous adapter can read it. The array needs at least three entries,
        // since getPageTitle reads up to index 2.
        final String[] titles = getResources().getStringArray(R.array.infos_tabs);
        fragments.clear();
        // Only the first page gets arguments, its title and 0; the other two pages are built with
        // no arguments.
        fragments.add(RecommendFragment.newInstance(titles[0], 0));
        fragments.add(new ExamInfoFragment());
        fragments.add(new ExamFragment());
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // This runs after setAdapter, so the tabs are built from the adapter's three page titles.
        mTabLayout.setupWithViewPager(mViewPager);
        // MODE_FIXED spreads the three tabs across the full width instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }
}
