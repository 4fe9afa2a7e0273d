/*
 * Holds the speaker chosen in the list. When run, it passes that speaker to the activity's
 * presenter and then refreshes the list.
 */
package com.iflytek.readassistant.biz.offline.ui;

import com.iflytek.readassistant.biz.offline.util.SpeakerAction;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 确认后对发音人执行操作（下载或使用）
 */
final class SpeakerActionConfirmCallback implements SpeakerAction {

    final OfflineVoiceListActivity activity;
    final SpeakerInfo speaker;

    SpeakerActionConfirmCallback(OfflineVoiceListActivity activity, SpeakerInfo speaker) {
        this.activity = activity;
        this.speaker = speaker;
    }

    @Override
    public SpeakerInfo getSpeaker() {
        return speaker;
    }

    @Override
    public void run() {
        // Expects activity.presenter to be set. handleSpeakerAction runs before refreshList so the
        // list shows the new state.
        activity.presenter.handleSpeakerAction(speaker);
        OfflineVoiceListActivity.refreshList(activity);
    }
}
