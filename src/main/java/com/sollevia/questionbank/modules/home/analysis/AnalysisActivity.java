/*
 * Shows a screen with the activity_analysis layout, a title and a back icon that finishes it; the
 * code here loads no data.
 */
package com.sollevia.questionbank.modules.home.analysis;

import android.view.View;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.base.BaseActivity;
import com.sollevia.questionbank.constants.Constants;

public class AnalysisActivity extends BaseActivity {
    @Override
    protected void initView() {
        setHeaderTitle("错题解析");
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysis;
    }
}
