/*
 * Thin wrapper around one SpeakerPreviewPlayer used to preview speakers, with every call passed
 * straight through. The callback set here runs whenever the preview state changes. destroy stops
 * playback and unregisters the player from the speaker-preview channel of the event bus, so it is
 * meant to be the last call.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

import com.iflytek.readassistant.biz.contentgenerate.ui.edit.SpeakerPreviewPlayer;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 在线发音人页的试听控制
 */
public final class BroadcastPlayController {

    private final SpeakerPreviewPlayer player = new SpeakerPreviewPlayer();

    /**
     * 试听状态变化时回调
     */
    public void setCallback(Runnable callback) {
        player.setListener(callback);
    }

    /**
     * 试听发音人，正在试听它时停止
     */
    public void play(SpeakerInfo speakerInfo) {
        player.play(speakerInfo);
    }

    public boolean isPlaying(SpeakerInfo speakerInfo) {
        return player.isPlaying(speakerInfo);
    }

    public void stopPlay() {
        player.stop();
    }

    public void destroy() {
        player.stop();
        EventBusHelper.unregister(player, EventBusChannel.SPEAKER_PREVIEW);
    }
}
