/*
 * Listener on the online speaker page: a choice there becomes the dialog's selectedSpeaker and the
 * offline page drops its mark. secondaryPanel stays null until the pager has created the offline
 * page.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastViewListener;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 在线发音人页选中了发音人：记为选择框的选择，离线页清除选中
 */
final class PrimaryPanelListener implements BroadcastViewListener {

    final SpeakerChooseDialog dialog;

    PrimaryPanelListener(SpeakerChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSpeakerChanged(SpeakerInfo speakerInfo) {
        dialog.selectedSpeaker = speakerInfo;
        if (dialog.secondaryPanel != null) {
            dialog.secondaryPanel.reset();
        }
    }
}
