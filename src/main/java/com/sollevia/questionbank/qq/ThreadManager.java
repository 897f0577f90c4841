/*
 * Lazily creates one Handler on the main looper and hands it out; synchronized so concurrent first
 * callers share one instance.
 */
package com.sollevia.questionbank.qq;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler for the QQ share calls.
 */
public class ThreadManager {

    private static Handler mainHandler;

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
