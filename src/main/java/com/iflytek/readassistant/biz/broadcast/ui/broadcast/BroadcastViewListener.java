/*
 * Callback a speaker page uses to report the newly selected speaker to its host.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 发音人页中选中的发音人变化
 */
public interface BroadcastViewListener {

    void onSpeakerChanged(SpeakerInfo speakerInfo);
}
