/*
 * A RouteEvent with null error code and description, so only its type carries meaning.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 朗读状态需要刷新（切换内容、发音人或离线模式后），在DOCUMENT频道上发送
 */
public final class PlayCompleteEvent extends RouteEvent {

    public PlayCompleteEvent() {
        super(null, null);
    }
}
