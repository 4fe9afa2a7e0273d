/* Stand-in for the maker's shared library (com.iflytek.ys): callbacks of a network request. */
package com.iflytek.ys.core.network.callback;

import com.iflytek.ys.core.network.request.NetworkRequest;

/**
 * 网络请求回调。一次请求依次回调onStart、onRequestEnd（请求体发送完）、onResponseStart（收到响应头），
 * 然后是onResult或onError之一，最后onFinish。都在网络线程上回调
 */
public interface NetworkCallback {

    /**
     * 收到完整的响应内容
     */
    void onResult(byte[] result, NetworkRequest request);

    /**
     * 请求失败
     *
     * @param errorCode 错误码，如801702（网络连接失败）、801704（HTTP状态不是2xx）
     * @param msg       错误描述
     */
    void onError(String errorCode, String msg, NetworkRequest request);

    default void onStart(NetworkRequest request) {
    }

    default void onRequestEnd(NetworkRequest request) {
    }

    default void onResponseStart(NetworkRequest request) {
    }

    default void onFinish(NetworkRequest request) {
    }
}
