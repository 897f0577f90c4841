package com.sollevia.questionbank.utils;

import android.os.Build;

public class SystemUtil {

    /**
     * The phone's model name, sent with a login.
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
