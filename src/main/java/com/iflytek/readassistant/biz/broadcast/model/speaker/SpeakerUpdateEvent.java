package com.iflytek.readassistant.biz.broadcast.model.speaker;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 发音人列表已更新，在SPEAKER频道上发送
 */
public final class SpeakerUpdateEvent extends RouteEvent {

    /**
     * An empty marker event; both RouteEvent constructor arguments are null.
     */
    public SpeakerUpdateEvent() {
        super(null, null);
    }
}
