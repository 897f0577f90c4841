/*
 * Shows a full-screen confirmation popup anchored to the bottom of a parent view, using the
 * logoutpopwiondow layout, and makes it visible inside the constructor. Tapping add_friend_tv
 * calls the registered VoidListener and then dismisses, while confirm_tv only dismisses. Because
 * the window is already on screen when the constructor returns, setVoidListener must be called
 * right after construction, before the user can tap.
 */
package com.sollevia.questionbank.popwindoiws;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollevia.questionbank.R;

public class LogOutPopWiondow extends PopupWindow {
    TextView add_friend_tv, confirm_tv, create_chat_tv;
    VoidListener voidListener;

    public LogOutPopWiondow(Context mContext, View parent) {
        super(mContext);
        init(mContext, parent);
    }

    void init(Context mContext, View parent) {
        View view = View.inflate(mContext, R.layout.logoutpopwiondow, null);
        //加载动画
        Animation animation= AnimationUtils.loadAnimation(mContext,R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // The non-null background drawable, together with the focusable and outside-touchable
        // flags, lets touches outside the content and the back key dismiss the window.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);//在没有焦点的时候(包括失去焦点时)，消失的时候
        this.setOutsideTouchable(true);//在外部也可以消失
        this.setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);



        add_friend_tv = view.findViewById(R.id.add_friend_tv);
        confirm_tv = view.findViewById(R.id.confirm_tv);
        create_chat_tv= view.findViewById(R.id.create_chat_tv);


        add_friend_tv.setOnClickListener(v -> {
            // There is no null check, so a tap before setVoidListener throws a
            // NullPointerException.
            voidListener.onclick();
            dismiss();
        });
        confirm_tv.setOnClickListener(v -> {
            dismiss();
        });
    }



    public void setVoidListener(VoidListener voidListener) {
        this.voidListener = voidListener;
    }
}
