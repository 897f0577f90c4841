/*
 * Shows a full-screen, bottom-anchored popup for entering free-text estimate input, and displays
 * it from the constructor. The close_iv button notifies mainDis and then dismisses. The commit_tv
 * button rejects empty input with a toast; otherwise it dismisses and passes the typed text to
 * EstimateClick. Both handlers call the BB_EstimateListener unconditionally, so
 * setEstimateListener must be called before either button can be tapped.
 */
package com.sollevia.questionbank.popwindoiws;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.sollevia.questionbank.R;

public class Main_Estimate_Popwindows extends PopupWindow {
    TextView commit_tv;
    EditText estmate_edt;
    ImageView close_iv;

    BB_EstimateListener estimateListener;

    public Main_Estimate_Popwindows(Context mContext, View parent) {
        super(mContext);

        init(mContext, parent);
    }

    void init(Context mContext, View parent) {
        View view = View.inflate(mContext, R.layout.main_estimate_popwindows, null);
        //加载动画
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins);
        view.startAnimation(animation);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);//在没有焦点的时候(包括失去焦点时)，消失的时候
        this.setOutsideTouchable(true);//在外部也可以消失
        this.setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        commit_tv = view.findViewById(R.id.commit_tv);
        estmate_edt = view.findViewById(R.id.estmate_edt);
        close_iv = view.findViewById(R.id.close_iv);

        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                estimateListener.mainDis();
                dismiss();
            }
        });
        commit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty rejects only zero-length text, so input such as "  " passes
                // and is delivered unchanged. On empty input the popup stays open.
                if (TextUtils.isEmpty(estmate_edt.getText().toString())) {
                    Toast.makeText(mContext, "请填写内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The popup is dismissed before the callback runs, so the listener sees it already
                // closed. The text is read again from the EditText after dismiss.
                dismiss();
                estimateListener.EstimateClick(estmate_edt.getText().toString());
            }
        });

    }

    public void setEstimateListener(BB_EstimateListener estimateListener) {
        this.estimateListener = estimateListener;
    }

    /**
     * Callbacks for the two exits: EstimateClick receives the non-empty entered text, and mainDis
     * signals the close button.
     */
    public interface BB_EstimateListener {
        void EstimateClick(String contect);

        void mainDis();
    }

}
