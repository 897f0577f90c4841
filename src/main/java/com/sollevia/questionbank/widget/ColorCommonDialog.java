package com.sollevia.questionbank.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.sollevia.questionbank.R;

/**
 * Confirm dialog for destructive actions (confirm button in warning colour).
 */
public class ColorCommonDialog extends Dialog {

    private final OnCloseListener listener;
    private String title;

    public ColorCommonDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    public ColorCommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_common_dialog);
        setCanceledOnTouchOutside(false);
        TextView titleView = findViewById(R.id.common_dialog_title);
        titleView.setText(title);
        findViewById(R.id.common_dialog_confirm).setOnClickListener(v -> listener.onClick(this, true));
        findViewById(R.id.common_dialog_cancel).setOnClickListener(v -> listener.onClick(this, false));
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
