/*
 * Shows the phone-number change screen from its layout, with a fixed header title and a back icon
 * that closes it; no other behaviour is set up in code.
 */
package com.sollevia.questionbank.modules.mine;

import android.view.View;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.base.BaseActivity;
import com.sollevia.questionbank.constants.Constants;

public class UpdateMoibleActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_moible;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle("更换手机号");
    }
}
