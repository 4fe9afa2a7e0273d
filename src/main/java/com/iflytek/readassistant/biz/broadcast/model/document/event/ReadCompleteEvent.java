/*
 * A RouteEvent with null error code and description; only its type carries meaning.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 当前内容朗读完毕，在DOCUMENT频道上发送
 */
public final class ReadCompleteEvent extends RouteEvent {

    public ReadCompleteEvent() {
        super(null, null);
    }
}
