/*
 * Answers the list rows' state and progress questions from the activity's presenter. The presenter
 * is read on each call, so it may be set after construction.
 */
package com.iflytek.readassistant.biz.offline.ui;

import com.iflytek.readassistant.biz.broadcast.speaker.offline.OfflineSpeakerState;
import com.iflytek.readassistant.biz.offline.entities.DownloadTask;
import com.iflytek.readassistant.biz.offline.ui.state.SpeakerStateProvider;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 离线语音列表页中发音人的状态，取自页面的presenter
 */
final class OfflineVoiceStateProvider implements SpeakerStateProvider {

    final OfflineVoiceListActivity activity;

    OfflineVoiceStateProvider(OfflineVoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public OfflineSpeakerState getState(SpeakerInfo speakerInfo) {
        // Before a presenter exists, every speaker shows idle.
        return activity.presenter == null ? OfflineSpeakerState.idle : activity.presenter.getState(speakerInfo);
    }

    @Override
    public DownloadTask getDownloadProgress(SpeakerInfo speakerInfo) {
        DownloadTask task = activity.presenter == null ? null : activity.presenter.getDownloadProgress(speakerInfo);
        // Never returns null. Without a task it returns an empty DownloadTask whose getProgress is
        // 0.
        return task == null ? new DownloadTask(speakerInfo) : task;
    }
}
