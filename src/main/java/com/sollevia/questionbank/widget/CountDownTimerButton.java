/*
 * Disables itself and shows the seconds left while a 60 s CountDownTimer runs, then restores the
 * text it had before the first countdown. Restarting while counting cancels the old timer but
 * keeps the saved text. Detaching from the window cancels the timer, so it stops updating a view
 * that is no longer shown.
 */
package com.sollevia.questionbank.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The "send code" button: startCountDown disables it and shows the seconds left for 60 s, then
 * restores its text and enables it again.
 */
public class CountDownTimerButton extends AppCompatButton {

    private static final long TOTAL_MILLIS = 60_000;
    private CountDownTimer timer;
    private CharSequence normalText;

    public CountDownTimerButton(Context context) {
        super(context);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCountDown() {
        // Saves the label only when no countdown is running; otherwise getText would return a
        // seconds label.
        if (timer != null) {
            timer.cancel();
        } else {
            normalText = getText();
        }
        setEnabled(false);
        timer = new CountDownTimer(TOTAL_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so the first tick at about 59,999 ms left shows 60s rather than 59s.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(normalText);
                setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
