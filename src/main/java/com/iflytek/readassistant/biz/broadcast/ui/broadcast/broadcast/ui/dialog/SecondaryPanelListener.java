/*
 * Listener on the offline speaker page: a choice there becomes the dialog's selectedSpeaker and
 * the online page drops its mark. primaryPanel stays null until the pager has created the online
 * page.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastViewListener;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 离线发音人页选中了发音人：记为选择框的选择，在线页清除选中
 */
final class SecondaryPanelListener implements BroadcastViewListener {

    final SpeakerChooseDialog dialog;

    SecondaryPanelListener(SpeakerChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSpeakerChanged(SpeakerInfo speakerInfo) {
        dialog.selectedSpeaker = speakerInfo;
        if (dialog.primaryPanel != null) {
            dialog.primaryPanel.reset();
        }
    }
}
