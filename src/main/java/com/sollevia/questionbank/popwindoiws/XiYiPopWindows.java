/*
 * Shows a full-screen, bottom-anchored consent popup whose body text is built in a
 * SpannableStringBuilder from one fixed string. Hard-coded character ranges are coloured black or
 * blue, and two of them are made clickable to open WebsiteActivity on bundled HTML assets. The
 * agree button reports true to the XiYiPopWindowsListener and dismisses. The close button only
 * reports false and leaves dismissal to the listener. The popup is shown in the constructor, so
 * setXieYiListener must be called before either button can be tapped.
 */
package com.sollevia.questionbank.popwindoiws;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.modules.mine.WebsiteActivity;

public class XiYiPopWindows extends PopupWindow {
    TextView close_tv,qq_tv,agree_tv;
    private XiYiPopWindowsListener xieYiListener;

    public XiYiPopWindows(Context mContext, View parent) {
        super(mContext);

        init(mContext, parent);
    }

    void init(Context mContext, View parent) {
        View view = View.inflate(mContext, R.layout.xiyipopwindows, null);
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

        close_tv = view.findViewById(R.id.close_tv);
        qq_tv= view.findViewById(R.id.qq_tv);
        agree_tv= view.findViewById(R.id.agree_tv);
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String params1="请你务必审慎阅读、充分理解\"服务协议\"和\"隐私政策\"包括但不限于：为了向你提供服务，我们需要收集你的定位等信息。你可以在\"设置\"，中查看、变更、删除个人信息并管理你的授权。你可阅读《用户协议》、《隐私政策》了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务。\n" +
                "\n" +
                "1.为了保障平台及运营安全，我们会申请系统权限跟手机设备信息、日志信息用于安全风控；\n" +
                "\n" +
                "2.为了基于您当前位置向您推荐用户、在对话列表显示距离信息，浏览同城社区信息或经您选择在您发布的动态中显示位置信息，我们可能会申请位置权限；\n" +
                "\n" +
                "3.GPS、麦克风、相册等敏感权限均不会默认开启，只有经过明示授权才会为实现功能或服务时使用，您均可以拒绝且不影响您继续使用软件。";

        // Every span offset below is a character index into params1, which sits at position 0 of
        // the builder. Editing the text before or inside a range therefore shifts what each span
        // covers.
        builder.append(params1);

        //开头说明文字设置成黑色
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0,89,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //用户协议字体设置成蓝色，并增加点击事件
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens WebsiteActivity with the asset URL passed in the "URL" extra. The
                // end-exclusive range 90..96 covers six characters.
                mContext.startActivity(new Intent(mContext, WebsiteActivity.class)
                        .putExtra("URL", "file:///android_asset/user_protocol.html"));
            }

        },90,96,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours the same 90..96 range as the clickable span above in blue.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#00AAEE")), 90,96,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 96,96,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //隐私协议
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A second link over the range 97..103 opens the other bundled HTML file through
                // the same "URL" extra.
                mContext.startActivity(new Intent(mContext, WebsiteActivity.class)
                        .putExtra("URL", "file:///android_asset/隐私政策.html"));
            }
        },97,103,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#00AAEE")), 97,103,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 103,104,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 115,133,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);






        // LinkMovementMethod is needed for the ClickableSpan objects to receive taps; without it
        // the text would be coloured but not respond to touch.
        qq_tv.setMovementMethod(LinkMovementMethod.getInstance());
        qq_tv.setText(builder);

        agree_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must already be registered.
                xieYiListener.isOK(true);
                dismiss();
            }
        });
        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only reports refusal; the window is not dismissed here.
                xieYiListener.isOK(false);
            }
        });

    }


    public void setXieYiListener(XiYiPopWindowsListener xieYiListener) {
        this.xieYiListener = xieYiListener;
    }
}
