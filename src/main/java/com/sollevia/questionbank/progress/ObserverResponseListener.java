/*
 * Callback contract through which a network request reports either its typed result or a wrapped
 * failure.
 */
package com.sollevia.questionbank.progress;

import com.sollevia.questionbank.utils.ExceptionHandle;

public interface ObserverResponseListener< T> {
    //请求成功
    void onNext(T result);
    //请求失败
    void onError(ExceptionHandle.ResponeThrowable e);
}
