package com.sollevia.questionbank.fragment.guide;

import android.view.View;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.base.BaseFragment;
import com.sollevia.questionbank.ui.LoginActivity;

/**
 * The last page of the first-run guide: it leads on to the login screen and closes the guide.
 */
public class GuideCFragment extends BaseFragment {
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guide_c;
    }

    @Override
    protected void initView() {
        mRootView.findViewById(R.id.btn_guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LoginActivity.class);
                getActivity().finish();
            }
        });
    }
}
