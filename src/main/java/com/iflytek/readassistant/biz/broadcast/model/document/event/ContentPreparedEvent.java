/*
 * Passes the caller's error code and description straight to RouteEvent; ContentLoadTask posts one
 * after each load for the still-current article.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 朗读内容准备结束：结果码"000000"为成功，其余为失败。在DOCUMENT频道上发送
 */
public final class ContentPreparedEvent extends RouteEvent {

    public ContentPreparedEvent(String errorCode, String errorDesc) {
        super(errorCode, errorDesc);
    }
}
