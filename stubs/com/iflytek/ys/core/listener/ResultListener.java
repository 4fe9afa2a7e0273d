/* Stand-in for the maker's shared library (com.iflytek.ys): the result listener of an asynchronous operation. */
package com.iflytek.ys.core.listener;

/**
 * 结果监听：成功时onResult，失败时onError
 */
public interface ResultListener<T> {

    void onResult(T result);

    void onError(String errorCode, String errorDesc);
}
