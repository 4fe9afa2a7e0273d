package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 发音人选择框确认时的回调
 */
public interface SpeakerChooseCallback {

    /**
     * @param speakerInfo 选中的发音人，可能为null
     */
    void onSpeakerSelected(SpeakerInfo speakerInfo);
}
