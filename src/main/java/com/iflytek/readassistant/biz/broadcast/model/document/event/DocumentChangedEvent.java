/*
 * A RouteEvent with null error code and description, so only its type carries meaning.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 一次合成开始朗读（播放开始），在DOCUMENT频道上发送
 */
public final class DocumentChangedEvent extends RouteEvent {

    public DocumentChangedEvent() {
        super(null, null);
    }
}
