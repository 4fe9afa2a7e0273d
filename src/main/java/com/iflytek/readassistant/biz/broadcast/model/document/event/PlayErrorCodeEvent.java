/*
 * Forwards only an error code to RouteEvent; this event's description is always null.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 合成引擎报告的错误码，在DOCUMENT频道上发送
 */
public final class PlayErrorCodeEvent extends RouteEvent {

    public PlayErrorCodeEvent(String errorCode) {
        super(errorCode, null);
    }
}
