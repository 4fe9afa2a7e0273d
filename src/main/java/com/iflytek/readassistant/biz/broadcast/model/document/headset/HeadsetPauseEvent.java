/*
 * Carries no payload: both values passed to RouteEvent are null, so the event's type alone signals
 * the pause.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 耳机拔出，需暂停朗读。在ROUTE频道上发送
 */
public final class HeadsetPauseEvent extends RouteEvent {

    public HeadsetPauseEvent() {
        super(null, null);
    }
}
