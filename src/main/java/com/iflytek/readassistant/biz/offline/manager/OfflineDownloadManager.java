/*
 * Drives one speaker download end to end and translates resource callbacks into OfflineView calls.
 * download normally hands the speaker straight to OfflineDownloadCallback.install. When
 * OfflineSpeakerSupport reports no support, download instead queues the speaker in pendingSpeakers
 * and starts the common resource install first; onInstalled then drains the queue into per-speaker
 * installs. getState and getDownloadTask read the same pending list together with
 * OfflineDownloadCallback.isInstalling, so a queued speaker already counts as in progress. Both
 * listener interfaces are implemented here, so this one object receives speaker events and common
 * resource events.
 */
package com.iflytek.readassistant.biz.offline.manager;

import android.os.Looper;

import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineSpeakerSupport;
import com.iflytek.readassistant.biz.broadcast.speaker.offline.OfflineSpeakerState;
import com.iflytek.readassistant.biz.offline.entities.DownloadTask;
import com.iflytek.readassistant.biz.offline.resource.OfflineDownloadCallback;
import com.iflytek.readassistant.biz.offline.resource.listener.OfflineResListener;
import com.iflytek.readassistant.biz.offline.resource.listener.SpeakerResListener;
import com.iflytek.readassistant.biz.offline.ui.OfflineView;
import com.iflytek.readassistant.biz.offline.util.OfflineHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.entity.DownloadState;
import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线发音人的下载：先安装离线引擎的通用资源（未安装时），再下载安装发音人资源；
 * 过程中的每一步通知视图
 */
public final class OfflineDownloadManager implements SpeakerResListener, OfflineResListener {

    private static final String TAG = "OfflineDownloadManager";

    /**
     * Notified of every step. It may be null, and each call checks for that.
     */
    private OfflineView view;

    /**
     * Must be set before download or getDownloadTask do anything; while it is null they return
     * early.
     */
    private OfflineDownloadCallback callback;

    // 等待通用资源安装完成后再下载的发音人
    private final List<SpeakerInfo> pendingSpeakers = new ArrayList<>();

    public void setView(OfflineView view) {
        this.view = view;
    }

    public void setCallback(OfflineDownloadCallback callback) {
        this.callback = callback;
    }

    /**
     * 下载安装发音人资源
     */
    public void download(SpeakerInfo speaker) {
        // Without a callback or a speaker nothing happens, and the view is not told.
        if (callback == null || speaker == null) {
            return;
        }
        Logger.d(TAG, "download() speaker = " + speaker);
        if (!OfflineSpeakerSupport.isSupported()) {
            // The contains check keeps a speaker tapped twice from being queued twice, so it is
            // installed only once after the common resource arrives.
            if (!pendingSpeakers.contains(speaker)) {
                pendingSpeakers.add(speaker);
            }
            if (view != null) {
                // The view gets an immediate start signal because the speaker's own download only
                // begins after the common install finishes.
                view.showStartDownload(speaker);
            }
            // Called for every download request while support is missing, with this object as the
            // listener each time.
            callback.installCommon(this);
        } else {
            callback.install(speaker, this);
        }
    }

    /**
     * 发音人资源的下载进度，没有下载时为null
     */
    public DownloadTask getDownloadTask(SpeakerInfo speaker) {
        if (callback == null || speaker == null) {
            return null;
        }
        // A speaker counts as in progress if its install helper reports installing or if it is
        // still queued behind the common resource. Otherwise the result is null.
        if (!callback.isInstalling(speaker) && !pendingSpeakers.contains(speaker)) {
            return null;
        }
        DownloadTask task = new DownloadTask(speaker);
        // The inner task may be null while the address is being requested or while the speaker is
        // queued, so callers must check getDownloadInfo.
        task.setDownloadInfo(callback.getDownloadTask(speaker));
        return task;
    }

    /**
     * 发音人的状态：使用中、可使用、下载中、等待下载或未下载
     */
    public OfflineSpeakerState getState(SpeakerInfo speaker) {
        // An installed speaker reports using when it equals the recent speaker from SpeakerManager
        // and usable otherwise. Download state is not consulted for installed speakers.
        if (OfflineHelper.isDownloaded(speaker)) {
            return speaker.equals(SpeakerManager.getInstance().getRecentSpeaker())
                    ? OfflineSpeakerState.using : OfflineSpeakerState.usable;
        }
        DownloadTask task = getDownloadTask(speaker);
        if (task == null) {
            return OfflineSpeakerState.idle;
        }
        // Only a library task in the running state counts as downloading. Anything else in
        // progress maps to waitDownload; for example, a speaker queued behind the common resource
        // has no task yet and shows waitDownload.
        if (task.getDownloadInfo() != null && task.getDownloadInfo().getState() == DownloadState.running) {
            return OfflineSpeakerState.downloading;
        }
        return OfflineSpeakerState.waitDownload;
    }

    @Override
    public void onRequesting(SpeakerInfo speaker) {
        // The requesting, download start and error callbacks go through runOnMain. The other
        // speaker callbacks call the view on the calling thread.
        runOnMain(() -> {
            if (view != null) {
                view.showStartDownload(speaker);
            }
        });
    }

    @Override
    public void onRequestDone(SpeakerInfo speaker) {
    }

    @Override
    public void onDownloadStart(SpeakerInfo speaker) {
        runOnMain(() -> {
            if (view != null) {
                view.showStartDownload(speaker);
            }
        });
    }

    @Override
    public void onWaiting(SpeakerInfo speaker, com.iflytek.ys.common.download.entity.DownloadTask task) {
        if (view != null) {
            view.showDownloadWaiting(speaker);
        }
    }

    @Override
    public void onPending(SpeakerInfo speaker, com.iflytek.ys.common.download.entity.DownloadTask task) {
        if (view != null) {
            view.showDownloadPending(speaker);
        }
    }

    @Override
    public void onStarted(SpeakerInfo speaker, com.iflytek.ys.common.download.entity.DownloadTask task) {
        if (view != null) {
            view.showDownloadStarted(speaker);
        }
    }

    @Override
    public void onRunning(SpeakerInfo speaker, com.iflytek.ys.common.download.entity.DownloadTask task) {
        if (view != null) {
            view.showDownloadRunning(speaker);
        }
    }

    @Override
    public void onStopped(SpeakerInfo speaker, com.iflytek.ys.common.download.entity.DownloadTask task) {
        if (view != null) {
            view.showDownloadStopped(speaker);
        }
    }

    @Override
    public void onRemoved(SpeakerInfo speaker, com.iflytek.ys.common.download.entity.DownloadTask task) {
        if (view != null) {
            view.showDownloadRemoved(speaker);
        }
    }

    @Override
    public void onSuccess(SpeakerInfo speaker, com.iflytek.ys.common.download.entity.DownloadTask task) {
        if (view != null) {
            view.showDownloadSuccess(speaker);
        }
    }

    @Override
    public void onError(SpeakerInfo speaker, String errorCode, String errorDesc) {
        runOnMain(() -> {
            if (view != null) {
                view.showDownloadError(speaker, errorCode);
                view.showToast(errorDesc);
            }
        });
    }

    @Override
    public void onInstalled(SpeakerInfo speaker) {
        if (view != null) {
            // Finishing the install is shown as success too, followed by a full refresh so the row
            // can switch to usable or using.
            view.showDownloadSuccess(speaker);
            view.refreshUI();
        }
    }

    // ---- 通用资源 ----

    @Override
    public void onRequesting() {
    }

    @Override
    public void onWaiting(com.iflytek.ys.common.download.entity.DownloadTask task) {
        // Common resource progress has no row of its own, so every step just refreshes the whole
        // list.
        refresh();
    }

    @Override
    public void onPending(com.iflytek.ys.common.download.entity.DownloadTask task) {
        refresh();
    }

    @Override
    public void onStarted(com.iflytek.ys.common.download.entity.DownloadTask task) {
        refresh();
    }

    @Override
    public void onRunning(com.iflytek.ys.common.download.entity.DownloadTask task) {
        refresh();
    }

    @Override
    public void onStopped(com.iflytek.ys.common.download.entity.DownloadTask task) {
        // A stopped or removed common download drops the queue, so those speakers stop showing as
        // waiting. They are not retried later.
        pendingSpeakers.clear();
        refresh();
    }

    @Override
    public void onRemoved(com.iflytek.ys.common.download.entity.DownloadTask task) {
        pendingSpeakers.clear();
        refresh();
    }

    @Override
    public void onSuccess(com.iflytek.ys.common.download.entity.DownloadTask task) {
        refresh();
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        runOnMain(() -> {
            // The queue is copied and cleared before notifying. A view that calls download again
            // during the loop therefore starts a fresh queue instead of changing the list being
            // iterated.
            List<SpeakerInfo> speakers = new ArrayList<>(pendingSpeakers);
            pendingSpeakers.clear();
            if (view != null) {
                // With no queued speaker, the error is still shown once, with a null speaker.
                if (speakers.isEmpty()) {
                    speakers.add(null);
                }
                for (SpeakerInfo speaker : speakers) {
                    view.showDownloadError(speaker, errorCode);
                }
                view.showToast(errorDesc);
            }
        });
    }

    @Override
    public void onInstalled() {
        // Copying and then clearing means getDownloadTask stops counting these speakers as queued,
        // and any re-entrant download adds to a new queue. Each copied speaker then starts its own
        // install.
        List<SpeakerInfo> speakers = new ArrayList<>(pendingSpeakers);
        pendingSpeakers.clear();
        for (SpeakerInfo speaker : speakers) {
            if (speaker != null && callback != null) {
                callback.install(speaker, this);
            }
        }
        refresh();
    }

    /**
     * 资源地址的请求结果在网络线程上到达（请求中、开始下载、出错）：转到主线程再通知视图
     */
    private static void runOnMain(Runnable task) {
        // Comparing loopers lets the task run inline when already on the main thread, which keeps
        // callback order. Otherwise the task is posted to the main handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MainThread.getHandler().post(task);
        }
    }

    private void refresh() {
        // Skipped silently when no view is attached.
        if (view != null) {
            view.refreshUI();
        }
    }
}
