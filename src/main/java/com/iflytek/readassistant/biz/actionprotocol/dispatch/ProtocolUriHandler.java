/*
 * Connects the router's URI handling to the action-protocol dispatcher, which decides and runs the
 * matching handler.
 */
package com.iflytek.readassistant.biz.actionprotocol.dispatch;

import com.iflytek.readassistant.route.handler.UriHandler;

/**
 * 应用内协议地址的处理（路由UriHandler的实现）：交给ProtocolHandlerFactory
 */
public final class ProtocolUriHandler implements UriHandler {

    @Override
    public boolean handleUri(String uri) {
        return ProtocolHandlerFactory.handleUrl(uri);
    }
}
