/*
 * Event with no payload: the constructor always passes the code "000000" and a null description,
 * so only the event's type carries meaning.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 听单红点状态变化事件，在RED_DOT频道发出，标签页收到后重画红点
 */
public class DocumentChangedEvent extends RouteEvent {

    public DocumentChangedEvent() {
        super("000000", null);
    }
}
