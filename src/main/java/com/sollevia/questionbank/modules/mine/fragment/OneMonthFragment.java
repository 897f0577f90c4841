/*
 * Fragment that only inflates fragment_one_month through BaseFragment; initView is empty, so no
 * data is loaded.
 */
package com.sollevia.questionbank.modules.mine.fragment;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.base.BaseFragment;

public class OneMonthFragment extends BaseFragment {
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_one_month;
    }

    @Override
    protected void initView() {

    }
}
