/*
 * Runs a one-hour countdown and shows its minutes and seconds in two text views. The runnable
 * ticks once a second through the Handler. It lowers the time, formats it with formatLongToTimeStr
 * and then schedules itself again. initView makes the left header button close the screen and
 * schedules the first tick. onDestroy removes any pending tick so the runnable does not keep
 * running after the activity is destroyed.
 */
package com.sollevia.questionbank.modules.home.simulate;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.base.BaseActivity;
import com.sollevia.questionbank.widget.ThumbnailView;

public class SimulateActivity extends BaseActivity {

    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;

    /**
     * Remaining seconds. This starts at 3600, and because it is decremented before display, the
     * first tick shows 59分 59秒.
     */
    private long time = 60 * 60;
    /**
     * The no-argument Handler uses the looper of the thread that constructs the activity, so each
     * tick runs on that thread.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            // The parts are split on the full-width colon that formatLongToTimeStr uses. Index 0
            // is hours and is never displayed, index 1 is minutes and index 2 is seconds.
            String tiem_str[] = formatLongToTimeStr(time).split("：");
            for (int i = 0; i < tiem_str.length; i++) {
                if (i == 0 && tiem_str[0] == null) return;
                if (i == 1 && tiem_str[1] == null) return;
                if (i == 1) tvTime2.setText(tiem_str[1] + "分");
                if (i == 2 && tiem_str[2] == null) return;
                if (i == 2) tvTime3.setText(tiem_str[2] + "秒");
            }
            // Rescheduling stops once time reaches 0. At time 1 the tick drops it to 0, shows 0分
            // 0秒 and does not post again.
            if (time > 0) handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void initView() {
        ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        handler.postDelayed(runnable, 1000);
    }


    /**
     * Splits whole seconds into hours, minutes and seconds with no zero padding. For example, 3599
     * gives 0：59：59 and 65 gives 0：1：5.
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = l.intValue();
        if (second >= 60) {
            //获取分钟
            minute = second / 60;
            //取余秒
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return (hour + "：" + minute + "：" + second);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simulate;
    }

    @Override
    protected void onDestroy() {
        // Removing the callback first keeps a queued tick from reaching the text views after
        // destruction.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
