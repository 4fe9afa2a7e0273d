/* Stand-in for the maker's shared library (com.iflytek.ys): result callback of an asynchronous request. */
package com.iflytek.ys.core.callback;

/**
 * 请求结果回调：成功时onResult，失败时onError，都带上请求标识
 */
public interface Callback<T> {

    /**
     * 请求成功
     *
     * @param result    结果
     * @param requestId 请求标识
     */
    void onResult(T result, long requestId);

    /**
     * 请求失败
     *
     * @param errorCode 错误码
     * @param errorDesc 错误描述
     * @param requestId 请求标识；请求未发出时为-1
     */
    void onError(String errorCode, String errorDesc, long requestId);
}
