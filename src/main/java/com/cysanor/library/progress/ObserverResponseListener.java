/*
 * Callback pair for a request: onNext receives the result of type T, and onError the wrapped
 * failure.
 */
package com.cysanor.library.progress;

import com.cysanor.library.utils.ExceptionHandle;

/**
 * 请求回调接口
 */

public interface ObserverResponseListener<T> {
    void onNext(T t);
    void onError(ExceptionHandle.ResponeThrowable e);
}
