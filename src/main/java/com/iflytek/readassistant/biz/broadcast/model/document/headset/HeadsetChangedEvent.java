/*
 * A RouteEvent with null error code and description; only its type carries meaning.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 耳机线控开关已变更，在SETTING频道上发送
 */
public final class HeadsetChangedEvent extends RouteEvent {

    public HeadsetChangedEvent() {
        super(null, null);
    }
}
