/*
 * Runs once the user confirms downloading an offline speaker. It starts the download through the
 * view's download manager and then redraws the list so the new state shows.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 确认下载离线发音人后开始下载
 */
final class DownloadConfirmCallback implements Runnable {

    final OfflineSpeakerChooseView owner;
    final SpeakerInfo speakerInfo;

    DownloadConfirmCallback(OfflineSpeakerChooseView owner, SpeakerInfo speakerInfo) {
        this.owner = owner;
        this.speakerInfo = speakerInfo;
    }

    @Override
    public void run() {
        owner.downloadManager.download(speakerInfo);
        owner.refreshList();
    }
}
