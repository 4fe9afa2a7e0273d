/* Stand-in for the maker's shared library (com.iflytek.ys): builds the body of one request from a header and a parameter,
 * and (RequestBuilder.create) starts building one protobuf request. */
package com.iflytek.ys.core.http.request;

import com.google.protobuf.nano.MessageNano;

/**
 * 请求体构建器：设置协议头和业务参数，再转为字节数组发送。
 * create新建一个协议请求，用协议工厂组装请求体
 *
 * @param <BASE>  协议头类型
 * @param <PARAM> 业务参数类型
 */
public interface RequestBuilder<BASE, PARAM> {

    /**
     * 设置协议头
     */
    RequestBuilder<BASE, PARAM> setBaseObject(Object base);

    /**
     * 设置业务参数
     */
    RequestBuilder<BASE, PARAM> setParamObject(Object param);

    /**
     * 供日志输出的请求内容
     */
    String toLogString();

    /**
     * 序列化为请求体
     */
    byte[] toByteArray();

    /**
     * 新建一个协议请求
     *
     * @param responseClass 应答类型，应答解析为它
     * @param factory       协议工厂，提供协议头和请求体构建器
     */
    static <T extends MessageNano> ProtocolRequest<T> create(Class<T> responseClass, RequestFactory factory) {
        return new ProtocolRequest<T>(responseClass, factory);
    }
}
