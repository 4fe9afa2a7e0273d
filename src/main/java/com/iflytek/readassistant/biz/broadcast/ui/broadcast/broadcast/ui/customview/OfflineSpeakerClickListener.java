/*
 * Click handler for one row in the offline speaker list. A speaker that is not downloaded only
 * triggers the owning view's download request. A downloaded speaker becomes the selected one, is
 * reported to the listener, is previewed, and then the list is redrawn.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.view.View;

import com.iflytek.readassistant.biz.offline.util.OfflineHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 点击离线发音人：资源已下载时选中它并试听，否则确认后下载
 */
final class OfflineSpeakerClickListener implements View.OnClickListener {

    final OfflineSpeakerAdapter adapter;
    final SpeakerInfo speakerInfo;

    OfflineSpeakerClickListener(OfflineSpeakerAdapter adapter, SpeakerInfo speakerInfo) {
        this.adapter = adapter;
        this.speakerInfo = speakerInfo;
    }

    @Override
    public void onClick(View v) {
        OfflineSpeakerChooseView owner = adapter.owner;
        if (!OfflineHelper.isDownloaded(speakerInfo)) {
            owner.requestDownload(speakerInfo);
            return;
        }
        // The selection is stored before notifying and refreshing, so both the listener and the
        // redrawn list see the new speaker.
        owner.selectedSpeaker = speakerInfo;
        if (owner.listener != null) {
            owner.listener.onSpeakerChanged(speakerInfo);
        }
        owner.previewPlayer.play(speakerInfo);
        owner.refreshList();
    }
}
