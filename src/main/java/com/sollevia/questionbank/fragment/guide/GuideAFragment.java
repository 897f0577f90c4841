/*
 * A guide page that supplies only its layout to BaseFragment; initView is empty, so
 * fragment_guide_a shows as laid out.
 */
package com.sollevia.questionbank.fragment.guide;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.base.BaseFragment;

/**
 * A page of the first-run guide.
 */
public class GuideAFragment extends BaseFragment {
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guide_a;
    }

    @Override
    protected void initView() {
    }
}
