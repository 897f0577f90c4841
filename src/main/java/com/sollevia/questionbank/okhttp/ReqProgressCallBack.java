package com.sollevia.questionbank.okhttp;

/**
 * des 带进度的回调
 */
public interface ReqProgressCallBack<T> extends ReqCallBack<T> {
    /**
     * 响应进度更新
     */
    void onProgress(long total, long current);
}
