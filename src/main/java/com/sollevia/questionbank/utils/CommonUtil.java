package com.sollevia.questionbank.utils;

import android.view.View;

public class CommonUtil {

    /**
     * Measures a view that is not laid out yet, so getMeasuredWidth/Height give its natural size.
     */
    public static void measureWidthAndHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
