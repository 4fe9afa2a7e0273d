/*
 * Carries one queued protocol call, either as action plus parameters or as a complete URL.
 */
package com.iflytek.readassistant.biz.actionprotocol.dispatch;

import java.util.Map;

/**
 * 排队等待处理的协议：内部协议为动作和参数表；外部协议为完整的协议地址，有地址时按地址处理
 */
final class ProtocolEvent {
    /**
     * The action and parameters are set after construction through the package-private setters.
     */
    private String action;
    private Map<String, String> params;
    private String url;

    String getAction() {
        return action;
    }

    void setAction(String action) {
        this.action = action;
    }

    Map<String, String> getParams() {
        return params;
    }

    void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * 外部协议地址，内部协议时为null
     */
    String getUrl() {
        // A non-null value means the URL takes precedence over action and params.
        return url;
    }
}
