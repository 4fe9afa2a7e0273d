/*
 * A RouteEvent with null error code and description, so only its type carries meaning.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 当前朗读内容尚未准备好，正在获取，在DOCUMENT频道上发送
 */
public final class ContentUnavailableEvent extends RouteEvent {

    public ContentUnavailableEvent() {
        super(null, null);
    }
}
