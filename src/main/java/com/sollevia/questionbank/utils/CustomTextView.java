/*
 * Text view that handles a quick tap itself and leaves long presses to the base class. A press
 * records its time. A release within the long-press timeout calls the visibility callback and
 * performClick, then returns false without reaching the base class. A longer release changes the
 * highlight colour and goes to the base class, as do all other actions.
 */
package com.sollevia.questionbank.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

//短按抬起时自行触发点击，长按交给父类处理
public class CustomTextView extends AppCompatTextView {

    private long mLastActionDownTime = -1;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = false;
        int action = event.getAction();
        if(action == MotionEvent.ACTION_DOWN){
            mLastActionDownTime = System.currentTimeMillis();
        }else if(action == MotionEvent.ACTION_UP){
            setHighlightColor(Color.parseColor("#ffffff"));
            // mLastActionDownTime starts at -1, so a release with no recorded press counts as a
            // long press.
            if(System.currentTimeMillis() - mLastActionDownTime > ViewConfiguration.getLongPressTimeout()){
                setHighlightColor(Color.parseColor("#DD6B55"));
            }else {
                ret = true;
                // This calls the visibility callback with GONE directly; it does not set the
                // view's visibility.
                onVisibilityChanged(this,GONE);
                performClick();
            }
        }

        if(ret){
            return false;
        }else {
            return super.onTouchEvent(event);
        }
    }
}
