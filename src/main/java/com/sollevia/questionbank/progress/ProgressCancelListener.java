/*
 * Single-callback contract for reacting when a request's progress is cancelled.
 */
package com.sollevia.questionbank.progress;

//网络请求进度的监听接口
public interface ProgressCancelListener {
    void onCancelProgress();
}
