/* Stand-in for the maker's shared library (com.iflytek.ys): builds the body of one request from a header and a parameter. */
package com.iflytek.ys.core.http.request;

/**
 * 请求体构建器：设置协议头和业务参数，再转为字节数组发送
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
}
