/*
 * Payload-free bus event that announces a play mode change; receivers read the new mode elsewhere.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 播放模式已变更，在DOCUMENT_BROADCAST频道上发送
 */
public final class DocumentStateEvent extends RouteEvent {

    public DocumentStateEvent() {
        super(null, null);
    }
}
