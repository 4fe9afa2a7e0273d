/*
 * A RouteEvent with null error code and description; only its type carries meaning.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 当前朗读内容切换，在DOCUMENT频道上发送
 */
public final class ReadableChangedEvent extends RouteEvent {

    public ReadableChangedEvent() {
        super(null, null);
    }
}
