/* Stand-in for the maker's shared library (com.iflytek.ys): creates the network requests of the network layer. */
package com.iflytek.ys.core.net.factory;

import com.iflytek.ys.core.network.http.HttpRequest;
import com.iflytek.ys.core.network.request.NetworkRequest;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 网络请求工厂。每次创建一个新的请求，请求标识依次递增
 */
public final class RequestFactory {

    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    private RequestFactory() {
    }

    /**
     * 创建网络请求
     *
     * @param type 请求类型；只有HTTP一种，各类型都创建HTTP请求
     */
    public static NetworkRequest create(int type) {
        return new HttpRequest(NEXT_ID.incrementAndGet(), 0);
    }
}
