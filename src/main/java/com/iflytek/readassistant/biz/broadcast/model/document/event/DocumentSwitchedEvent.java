/*
 * A RouteEvent with null error code and description, so only its type carries meaning.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 朗读从暂停中恢复，在DOCUMENT频道上发送
 */
public final class DocumentSwitchedEvent extends RouteEvent {

    public DocumentSwitchedEvent() {
        super(null, null);
    }
}
