/*
 * Event a preview player posts when it starts; it carries the sender so a receiver can ignore its
 * own event and stop only for another player's.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 一个发音人试听开始，在SPEAKER_PREVIEW频道上发送
 */
final class PreviewStartEvent extends RouteEvent {

    private final SpeakerPreviewPlayer player;

    PreviewStartEvent(SpeakerPreviewPlayer player) {
        super(null, null);
        this.player = player;
    }

    SpeakerPreviewPlayer getPlayer() {
        return player;
    }
}
