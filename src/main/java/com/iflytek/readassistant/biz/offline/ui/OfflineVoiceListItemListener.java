/*
 * Routes a row's action button through OfflineVoiceListActivity.confirmSpeakerAction, so the
 * action passes the activity's confirm step instead of going straight to the presenter.
 */
package com.iflytek.readassistant.biz.offline.ui;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 离线语音列表页中发音人的操作：先确认再执行
 */
final class OfflineVoiceListItemListener implements SpeakerItemListener {

    final OfflineVoiceListActivity activity;

    OfflineVoiceListItemListener(OfflineVoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpeakerAction(SpeakerInfo speakerInfo) {
        OfflineVoiceListActivity.confirmSpeakerAction(activity, speakerInfo);
    }
}
