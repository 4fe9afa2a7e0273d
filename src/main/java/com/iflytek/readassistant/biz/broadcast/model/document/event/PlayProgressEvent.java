/*
 * A RouteEvent with null error code and description; only its type carries meaning.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 朗读进度变化，在DOCUMENT频道上发送
 */
public final class PlayProgressEvent extends RouteEvent {

    public PlayProgressEvent() {
        super(null, null);
    }
}
