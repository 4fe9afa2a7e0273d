/*
 * Callback for a row's action button, receiving that row's speaker.
 */
package com.iflytek.readassistant.biz.offline.ui;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 离线发音人列表项的操作按钮被点击
 */
public interface SpeakerItemListener {

    void onSpeakerAction(SpeakerInfo speakerInfo);
}
