/*
 * A RouteEvent with null error code and description; only its type carries meaning.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 朗读停止，在DOCUMENT频道上发送
 */
public final class PlayPauseEvent extends RouteEvent {

    public PlayPauseEvent() {
        super(null, null);
    }
}
