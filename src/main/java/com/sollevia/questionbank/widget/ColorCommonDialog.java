package com.sollevia.questionbank.widget;

import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.sollevia.questionbank.R;

/**
 * Confirm dialog for destructive actions: a CommonDialog whose confirm button is in the warning colour.
 */
public class ColorCommonDialog extends CommonDialog {

    public ColorCommonDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.common_dialog_confirm)
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.framework_warning));
    }
}
