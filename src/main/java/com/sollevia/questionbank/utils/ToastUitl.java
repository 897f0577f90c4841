/*
 * Shows toasts on the application context, so no activity is needed. Toast.makeText must run on a
 * Looper thread, normally the main one.
 */
package com.sollevia.questionbank.utils;

import android.widget.Toast;

import com.sollevia.questionbank.app.BaseApplication;

/**
 * Toasts on the application context.
 */
public class ToastUitl {

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(String text, int duration) {
        Toast.makeText(BaseApplication.getAppContext(), text, duration).show();
    }
}
