/*
 * Lets the user pick a zoom factor for the question screen's text with a seek bar, and saves it as
 * a string under the "TextSize" preference. initView reads the stored factor once, shows it in the
 * label and maps it onto the bar at ten steps per unit. Dragging only updates the label; nothing
 * is written until the save button is pressed at a non-zero position.
 */
package com.sollevia.questionbank.ui;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseActivity;
import com.sollevia.questionbank.constants.Constants;

/*
 *设置字体
 * */
public class SetTextSizeActivity extends BaseActivity {
    AppCompatSeekBar seekBar;
    TextView size_tv,button_anew;

    @Override
    protected void initView() {
        seekBar = (AppCompatSeekBar) findViewById(R.id.sb_seekbar);
        size_tv = (TextView) findViewById(R.id.size_tv);
        button_anew = (TextView) findViewById(R.id.button_anew);
        setHeaderTitle("字体设置");
        // Defaults to "1" when nothing is saved. The stored value must parse as a float, which
        // holds for what this screen writes with String.valueOf.
        float progress =Float.parseFloat(BaseApplication.getSharedPreferences().getString("TextSize","1"));
        size_tv.setText("做题界面字体放大倍率："+progress);
        // The bar position is the factor times ten, rounded, so a stored "1.5" gives 15.
        seekBar.setProgress(Math.round(progress * 10));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                double progressd = (double) seekBar.getProgress();
                // Shows the position divided by ten, so 12 is shown as 1.2.
                size_tv.setText("做题界面字体放大倍率："+progressd/10);
            }
        });
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        button_anew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double progressd = (double)seekBar.getProgress();
                // Position 0 would save a factor of 0.0, so it is refused with a toast and the
                // screen stays open. Any other position is saved divided by ten, so 12 becomes
                // "1.2".
                if (progressd <=0){
                    Toast.makeText(mContext,"请选择字体缩放比例",Toast.LENGTH_SHORT).show();
                }else {
                    BaseApplication.getSharedPreferences().putString("TextSize",String.valueOf(progressd/10));
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settextsizeactivity;
    }
}
