/*
 * Connects the offline voice list page to OfflineDownloadManager. The manager's view is an
 * OfflineViewBridge that reads this presenter's view field on every call, so setView can change or
 * clear the page at any time without re-wiring. The callback must be set before downloads work.
 * State and progress queries pass straight through to the manager.
 */
package com.iflytek.readassistant.biz.offline.presenter;

import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.speaker.offline.OfflineSpeakerState;
import com.iflytek.readassistant.biz.offline.entities.DownloadTask;
import com.iflytek.readassistant.biz.offline.manager.OfflineDownloadManager;
import com.iflytek.readassistant.biz.offline.resource.OfflineDownloadCallback;
import com.iflytek.readassistant.biz.offline.ui.OfflineView;
import com.iflytek.readassistant.biz.offline.util.OfflineHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 离线语音列表页的展示：发音人已下载时使用它，否则下载；下载过程中刷新列表
 */
public final class OfflinePresenter {

    private final OfflineDownloadManager downloadManager = new OfflineDownloadManager();

    /**
     * Package-private so OfflineViewBridge can read it. It may be null.
     */
    OfflineView view;

    public OfflinePresenter() {
        downloadManager.setView(new OfflineViewBridge(this));
    }

    public void setCallback(OfflineDownloadCallback callback) {
        downloadManager.setCallback(callback);
    }

    public void setView(OfflineView view) {
        this.view = view;
    }

    /**
     * 对发音人的操作：已下载的设为当前发音人，未下载的开始下载
     */
    public void handleSpeakerAction(SpeakerInfo speaker) {
        if (speaker == null) {
            return;
        }
        // A downloaded speaker is saved as the recent speaker, which getState then reports as
        // using. Otherwise a download starts and the row is updated at once.
        if (OfflineHelper.isDownloaded(speaker)) {
            SpeakerManager.saveRecentSpeaker(speaker);
            if (view != null) {
                view.onSpeakerUsed(speaker);
            }
        } else {
            downloadManager.download(speaker);
            if (view != null) {
                view.onSpeakerUpdated(speaker);
            }
        }
    }

    public OfflineSpeakerState getState(SpeakerInfo speaker) {
        return downloadManager.getState(speaker);
    }

    public DownloadTask getDownloadProgress(SpeakerInfo speaker) {
        return downloadManager.getDownloadTask(speaker);
    }
}
