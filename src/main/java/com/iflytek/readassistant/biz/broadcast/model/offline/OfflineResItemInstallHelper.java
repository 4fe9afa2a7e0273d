/*
 * Drives the install of one offline speaker resource at a time. It queries for the download URL
 * unless one is already known, hands the download to DownloadManager, follows progress through
 * DOWNLOAD-channel events and, once the file arrives, extracts it on the thread pool. The
 * installing flag blocks overlapping installs: it is set when an install starts and cleared here
 * on stop, removal or download error, and by OfflineResQueryCallback when the query fails. That
 * callback also writes downloadUrl and calls startDownload. Each stage is reported to the optional
 * OfflineResInstallListener.
 */
package com.iflytek.readassistant.biz.broadcast.model.offline;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.callback.OfflineResInstallListener;
import com.iflytek.readassistant.biz.request.DownResXmlRequest;
import com.iflytek.readassistant.dependency.download.event.DownloadStatusChangedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.DownloadManager;
import com.iflytek.ys.common.download.entity.DownloadState;
import com.iflytek.ys.common.download.entity.DownloadTask;
import com.iflytek.ys.core.thread.ThreadPool;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonNode;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * TTS播报 offline res item 安装过程中帮助类
 */
final class OfflineResItemInstallHelper {

    /**
     * Speaker being installed; replaced on each accepted installResource call and passed to every
     * listener callback.
     */
    SpeakerInfo resItem;
    /**
     * Once set, installResource skips the query and downloads from it directly, and download
     * events are matched against it.
     */
    String downloadUrl;
    OfflineResInstallListener listener;
    // 当前是否有正在安装的资源
    boolean installing = false;
    private OfflineResInstaller requester;

    /**
     * Registering at construction means onEventMainThread receives status changes for every
     * download on the channel, not only this helper's.
     */
    OfflineResItemInstallHelper() {
        EventBusHelper.register(this, EventBusChannel.DOWNLOAD);
        requester = new OfflineResInstaller();
    }

    public final void setListener(OfflineResInstallListener listener) {
        this.listener = listener;
    }

    /**
     * 下载离线语音资源
     *
     * @param speakerInfo 要安装的发音人
     */
    final void installResource(SpeakerInfo speakerInfo) {
        // A call made while an install is running is only logged; the new speaker is dropped, not
        // queued.
        if (installing) {
            Logger.debug("OfflineResItemInstallHelper", "installResource()| is running");
        } else {
            resItem = speakerInfo;
            installing = true;

            // 判断是否已有下载url
            if (StringUtils.isEmpty((CharSequence) this.downloadUrl)) {
                if (listener != null) {
                    listener.onQueryStart(speakerInfo);
                }
                DownResXmlRequest request = new DownResXmlRequest();
                request.setCallback(queryCallback);
                // The query result arrives at queryCallback, which picks the link for resItem and
                // then calls startDownload or reports failure.
                request.download(36);
            } else {
                // 直接开始下载
                startDownload();
            }
        }
    }

    /**
     * A field initializer, so it already exists when the constructor body runs, with this helper
     * as its owner.
     */
    private OfflineResQueryCallback queryCallback = new OfflineResQueryCallback(this);

    /**
     * 查询当前任务的下载任务
     *
     * @return 下载任务，没有下载地址时返回null
     */
    public final DownloadTask getDownloadTask() {
        // With no URL there is nothing to look up; otherwise the task cached from the last
        // matching event is preferred over asking DownloadManager by URL.
        if (StringUtils.isEmpty((CharSequence) this.downloadUrl)) {
            return null;
        }
        if (downloadTask != null) {
            return downloadTask;
        }
        return DownloadManager.getInstance(ReadAssistantApp.getAppContext()).getTask(this.downloadUrl);
    }

    private DownloadTask downloadTask;

    public final void onEventMainThread(DownloadStatusChangedEvent event) {
        DownloadState downloadStatus = event.getStatus();
        DownloadTask downloadInfo = event.getDownloadInfo();
        String errorCode = event.getErrorCode();

        Logger.debug("OfflineResItemInstallHelper", "onEventMainThread()| downloadStatus = "
                + downloadStatus + " errorCode = " + errorCode);
        if (downloadStatus == null || downloadInfo == null) {
            Logger.debug("OfflineResItemInstallHelper", "onEventMainThread()| event not legal");
            return;
        }

        if (StringUtils.isEmpty((CharSequence) this.downloadUrl)) {
            Logger.debug("OfflineResItemInstallHelper", "onEventMainThread()| download url is null");
            return;
        }

        // Events for other downloads on the shared channel stop here because their URL differs
        // from downloadUrl.
        if (!this.downloadUrl.equals(downloadInfo.getUrl())) {
            Logger.debug("OfflineResItemInstallHelper",
                    "onEventMainThread()| download event not for this offline res");
            return;
        }
        // Cached so getDownloadTask and extractResource see the latest task state.
        this.downloadTask = downloadInfo;

        final SpeakerInfo resItem = this.resItem;
        switch (downloadStatus) {
            case waiting:
                if (listener != null) {
                    listener.onWaiting(resItem, downloadInfo);
                }
                break;
            case pending:
                if (listener != null) {
                    listener.onPending(resItem, downloadInfo);
                }
                break;
            case started:
                if (listener != null) {
                    listener.onStarted(resItem, downloadInfo);
                }
                break;
            case running:
                if (listener != null) {
                    listener.onRunning(resItem, downloadInfo);
                }
                break;
            case stopped:
                if (listener != null) {
                    listener.onStopped(resItem, downloadInfo);
                }
                // Stopped, removed and unrecoverable errors end the install so the next
                // installResource call is accepted; the earlier states only report progress.
                installing = false;
                break;
            case removed:
                if (listener != null) {
                    listener.onRemoved(resItem, downloadInfo);
                }
                installing = false;
                break;
            case success:
                if (listener != null) {
                    listener.onSuccess(resItem, downloadInfo);
                }
                // installing stays true here while extraction continues on a background thread.
                extractResource(this.downloadTask.getFilePath());
                break;
            case error:
                // Error code "907" is handled like success: the listener is told the download
                // finished and the file is extracted.
                if ("907".equals(errorCode)) {
                    if (listener != null) {
                        listener.onSuccess(resItem, downloadInfo);
                    }
                    extractResource(this.downloadTask.getFilePath());
                } else if ("901".equals(errorCode)) {
                    // Error code "901" restarts the same URL and leaves installing set, so later
                    // events for that URL carry the flow on.
                    DownloadManager.getInstance(ReadAssistantApp.getAppContext()).restartDownload(downloadInfo.getUrl());
                } else {
                    if (listener != null) {
                        listener.onError(resItem, errorCode, "下载出错");
                    }
                    installing = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs resItem and downloadUrl already set; the task title is a fixed prefix plus the speaker
     * name, and progress returns through onEventMainThread.
     */
    final void startDownload() {
        final SpeakerInfo resItem = this.resItem;
        if (listener != null) {
            listener.onDownloadStart(resItem);
        }
        DownloadTask task = DownloadTask.create().setUrl(downloadUrl)
                .setTitle("离线语音资源_" + resItem.getSpeakerName()).setType(0);
        DownloadManager.getInstance(ReadAssistantApp.getAppContext()).addTask(task);
    }

    /**
     * Unpacking runs in OfflineResInstallTask on ThreadPool.EXECUTOR instead of the thread that
     * delivered the download event.
     */
    private void extractResource(String filePath) {
        OfflineResInstaller requester = this.requester;
        OfflineResInstallCallback callback = new OfflineResInstallCallback(this);
        // 在线程池中处理下载完成的资源文件
        ThreadPool.EXECUTOR.execute(new OfflineResInstallTask(requester, filePath, callback));
    }

    /**
     * Returns the value of the first child named key, or null when node is null, key is empty or
     * no child matches; children status=A then status=B yield A.
     */
    static String getJsonValue(JsonNode node, String key) {
        if (node == null || StringUtils.isEmpty((CharSequence) key)) {
            return null;
        }
        List<JsonNode> vListNode = node.getChildren(key);
        if (!CollectionUtils.isEmpty(vListNode)) {
            JsonNode value = (JsonNode) vListNode.get(0);
            if (value != null) {
                return value.getValue();
            }
        }
        return null;
    }
}
