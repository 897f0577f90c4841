/*
 * Full-screen pager over a list of image URLs passed in the intent under IMAGES_ARRAYLIST, opened
 * at the index given under POSITION (0 by default). PhotoPagerAdapter supplies the pages, and a
 * page listener keeps the counter text and currentPos in step with swiping.
 */
package com.sollevia.questionbank.ui;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.adapter.PhotoPagerAdapter;
import com.sollevia.questionbank.base.BaseActivity;

import java.util.ArrayList;

public class PhotoPagerActivity extends BaseActivity {

    public static final String IMAGES_ARRAYLIST = "Images_Arrays";
    public static final String POSITION = "Position";

    private ArrayList<String> urlList = new ArrayList<>();
    private int currentPos;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_pager;
    }

    @Override
    protected void initView() {
        // urlList is replaced by the intent's list, which the counter below calls size on.
        urlList = getIntent().getStringArrayListExtra(IMAGES_ARRAYLIST);
        currentPos = getIntent().getIntExtra(POSITION, 0);

        PhotoPagerAdapter adapter = new PhotoPagerAdapter(getSupportFragmentManager(), urlList);
        viewPager.setAdapter(adapter);
        // false jumps straight to the start page without a scroll animation.
        viewPager.setCurrentItem(currentPos, false);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // The counter is 1-based: position 0 of 5 images shows 1/5. It is set from
                // onPageScrolled, so it changes while the user drags.
                tvNum.setText(String.valueOf(position + 1) + "/" + urlList.size());
            }

            @Override
            public void onPageSelected(int position) {
                currentPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
