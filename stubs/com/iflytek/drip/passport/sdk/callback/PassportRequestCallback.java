/* Stand-in for the maker's passport SDK (com.iflytek.drip.passport): outcome of one passport request. */
package com.iflytek.drip.passport.sdk.callback;

/**
 * 通行证请求的结果回调，在主线程回调
 *
 * @param <T> 成功时的结果类型
 */
public interface PassportRequestCallback<T> {

    /**
     * 请求成功
     */
    void onSuccess(T result);

    /**
     * 请求失败
     */
    void onFail(String errorCode, String errorMsg);
}
