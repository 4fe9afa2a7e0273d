/*
 * A RouteEvent with null error code and description, so only its type carries meaning.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 朗读列表被替换或追加，在DOCUMENT频道上发送
 */
public final class DocumentRemovedEvent extends RouteEvent {

    public DocumentRemovedEvent() {
        super(null, null);
    }
}
