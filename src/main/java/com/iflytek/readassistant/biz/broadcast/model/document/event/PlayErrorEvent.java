/*
 * A RouteEvent with null error code and description; only its type carries meaning.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 朗读出错，在DOCUMENT频道上发送
 */
public final class PlayErrorEvent extends RouteEvent {

    public PlayErrorEvent() {
        super(null, null);
    }
}
