/* Stand-in for the maker's shared library (com.iflytek.ys): one network request (connection) of the network layer. */
package com.iflytek.ys.core.network.request;

import com.iflytek.ys.core.network.callback.NetworkCallback;

/**
 * 一次网络请求：先prepare设置地址和请求体，再start发出。结果通过NetworkCallback回调，回调在网络线程上
 */
public interface NetworkRequest {

    /**
     * 请求标识，创建时确定
     */
    long getRequestId();

    /**
     * 创建时给定的重试次数
     */
    int getRetryCount();

    /**
     * 设置回调，应在start之前设置
     */
    void setCallback(NetworkCallback callback);

    /**
     * 设置请求地址和请求体；body为null时不带请求体
     */
    void prepare(String url, byte[] body);

    /**
     * 发出请求，立即返回请求标识
     */
    long start();
}
