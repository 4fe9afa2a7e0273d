/*
 * Payload-free bus event that announces a speaker change; ReadService re-posts its notification
 * when it receives one.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 选择的发音人已变更，在DOCUMENT_BROADCAST频道上发送
 */
public final class SpeakerChangedEvent extends RouteEvent {

    public SpeakerChangedEvent() {
        super(null, null);
    }
}
