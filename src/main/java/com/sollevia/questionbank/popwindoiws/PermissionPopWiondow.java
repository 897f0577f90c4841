/*
 * Shows a full-screen, bottom-anchored permission prompt that reuses the logoutpopwiondow layout.
 * It replaces create_chat_tv's text with the caller-supplied message and relabels add_friend_tv.
 * Tapping add_friend_tv runs the VoidListener and then dismisses, while confirm_tv just dismisses.
 * The window appears inside the constructor, so setVoidListener must be called immediately
 * afterward, before any tap.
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

/**
 * @Description: 权限请求的弹出窗
 */
public class PermissionPopWiondow extends PopupWindow {
    TextView add_friend_tv, confirm_tv, create_chat_tv;
    VoidListener voidListener;

    public PermissionPopWiondow(Context mContext, View parent, String text) {
        super(mContext);
        init(mContext, parent, text);
    }

    void init(Context mContext, View parent, String text) {
        View view = View.inflate(mContext, R.layout.logoutpopwiondow, null);
        //加载动画
        Animation animation= AnimationUtils.loadAnimation(mContext,R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);//在没有焦点的时候(包括失去焦点时)，消失的时候
        this.setOutsideTouchable(true);//在外部也可以消失
        this.setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);



        add_friend_tv = view.findViewById(R.id.add_friend_tv);
        confirm_tv = view.findViewById(R.id.confirm_tv);
        create_chat_tv= view.findViewById(R.id.create_chat_tv);
        // These two calls override the layout's default strings, which lets the same XML serve
        // both the logout prompt and this permission prompt.
        create_chat_tv.setText(text);
        add_friend_tv.setText("确定");


        add_friend_tv.setOnClickListener(v -> {
            // There is no null check here, so the listener must be registered or the tap throws a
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
