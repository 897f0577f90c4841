/*
 * Shows the password change screen from its layout, with a fixed header title and a back icon that
 * closes it; no other behaviour is set up in code.
 */
package com.sollevia.questionbank.modules.mine;

import android.view.View;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.base.BaseActivity;
import com.sollevia.questionbank.constants.Constants;

public class UpdatePasswordActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle("修改密码");
    }
}
