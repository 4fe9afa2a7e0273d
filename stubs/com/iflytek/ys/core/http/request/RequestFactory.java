/* Stand-in for the maker's shared library (com.iflytek.ys): factory of the protocol objects of one request format. */
package com.iflytek.ys.core.http.request;

/**
 * 请求协议工厂：提供协议头对象和请求体构建器，每次调用返回新实例
 */
public interface RequestFactory {

    /**
     * 新建协议头对象
     */
    Object createBaseRequest();

    /**
     * 新建请求体构建器
     */
    RequestBuilder createRequestBuilder();
}
