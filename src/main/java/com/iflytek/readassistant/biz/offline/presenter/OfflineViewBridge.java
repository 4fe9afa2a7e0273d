/*
 * Adapts the step-by-step show calls made by OfflineDownloadManager into the per-speaker onSpeaker
 * calls of the list page. Every method looks up presenter.view afresh through target and does
 * nothing while it is null. Waiting, pending, started and running all collapse into
 * onSpeakerUpdated, since the page only redraws the row. Stop, remove, success and error map to
 * paused, cancelled, downloaded and failed.
 */
package com.iflytek.readassistant.biz.offline.presenter;

import com.iflytek.readassistant.biz.offline.ui.OfflineView;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 把下载过程的各步转成离线语音列表页的发音人状态变化
 */
final class OfflineViewBridge implements OfflineView {

    final OfflinePresenter presenter;

    OfflineViewBridge(OfflinePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Read on each call rather than cached, so a view set later on the presenter is picked up.
     */
    private OfflineView target() {
        return presenter.view;
    }

    @Override
    public void showStartDownload(SpeakerInfo speakerInfo) {
        if (target() != null) {
            target().onSpeakerUpdated(speakerInfo);
        }
    }

    @Override
    public void showDownloadWaiting(SpeakerInfo speakerInfo) {
        showStartDownload(speakerInfo);
    }

    @Override
    public void showDownloadPending(SpeakerInfo speakerInfo) {
        showStartDownload(speakerInfo);
    }

    @Override
    public void showDownloadStarted(SpeakerInfo speakerInfo) {
        showStartDownload(speakerInfo);
    }

    @Override
    public void showDownloadRunning(SpeakerInfo speakerInfo) {
        showStartDownload(speakerInfo);
    }

    @Override
    public void showDownloadStopped(SpeakerInfo speakerInfo) {
        if (target() != null) {
            target().onSpeakerPaused(speakerInfo);
        }
    }

    @Override
    public void showDownloadRemoved(SpeakerInfo speakerInfo) {
        if (target() != null) {
            target().onSpeakerCancelled(speakerInfo);
        }
    }

    @Override
    public void showDownloadSuccess(SpeakerInfo speakerInfo) {
        if (target() != null) {
            target().onSpeakerDownloaded(speakerInfo);
        }
    }

    @Override
    public void showDownloadError(SpeakerInfo speakerInfo, String errorCode) {
        // The error code is dropped; the page only learns that the speaker failed.
        if (target() != null) {
            target().onSpeakerFailed(speakerInfo);
        }
    }

    @Override
    public void showToast(String message) {
        if (target() != null) {
            // Toasts carry no speaker, so a null speaker is passed.
            target().onSpeakerMessage(null, message);
        }
    }

    @Override
    public void refreshUI() {
        if (target() != null) {
            target().onRefresh();
        }
    }
}
