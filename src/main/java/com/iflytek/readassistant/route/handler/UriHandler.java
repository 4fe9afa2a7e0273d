package com.iflytek.readassistant.route.handler;

/**
 * 应用内协议地址处理器
 */
public interface UriHandler {

    /**
     * 处理形如"scheme://action?key=value"的协议地址
     *
     * @return 是否已处理
     */
    boolean handleUri(String uri);
}
