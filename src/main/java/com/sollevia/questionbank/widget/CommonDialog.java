/*
 * Confirm dialog whose title and confirm label must be set before the first show, because onCreate
 * copies them into the views only once. Both buttons pass the dialog and a confirm flag to the
 * single listener, which decides whether to dismiss. Taps outside the dialog do not close it.
 */
package com.sollevia.questionbank.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.sollevia.questionbank.R;

/**
 * Confirm dialog with a title and cancel / confirm buttons; the listener gets which one was tapped.
 */
public class CommonDialog extends Dialog {

    /**
     * Must be non-null, since both buttons call it without a check.
     */
    private final OnCloseListener listener;
    private String title;
    private String positiveName;

    public CommonDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog);
        setCanceledOnTouchOutside(false);
        TextView titleView = findViewById(R.id.common_dialog_title);
        TextView confirmView = findViewById(R.id.common_dialog_confirm);
        titleView.setText(title);
        // Without a name, the layout's own confirm text stays.
        if (positiveName != null) {
            confirmView.setText(positiveName);
        }
        // Neither button dismisses the dialog itself; the listener must do that.
        confirmView.setOnClickListener(v -> listener.onClick(this, true));
        findViewById(R.id.common_dialog_cancel).setOnClickListener(v -> listener.onClick(this, false));
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
