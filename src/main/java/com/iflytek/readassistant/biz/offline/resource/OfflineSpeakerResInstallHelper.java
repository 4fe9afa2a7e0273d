/*
 * Installs one offline speaker resource in three stages: look up its address, download it, then
 * unpack it on a worker thread. installResource either requests the address through
 * OfflineSpeakerResCallback or, when downloadUrl is already known, calls downloadResource
 * directly. Download progress returns as DOWNLOAD-channel events, which are filtered by URL and
 * forwarded to the listener together with the current speaker. A finished download, or an error
 * with code "907", hands the file to a SpeakerResInstallTask on ThreadPool.EXECUTOR. The
 * installing flag blocks overlapping runs and is cleared on lookup failure, stop, removal or any
 * other download error.
 */
package com.iflytek.readassistant.biz.offline.resource;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.http.request.ResultCallback;
import com.iflytek.readassistant.biz.offline.resource.listener.SpeakerResListener;
import com.iflytek.readassistant.biz.request.DownResXmlRequest;
import com.iflytek.readassistant.dependency.download.event.DownloadStatusChangedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.DownloadManager;
import com.iflytek.ys.common.download.entity.DownloadState;
import com.iflytek.ys.common.download.entity.DownloadTask;
import com.iflytek.ys.core.thread.ThreadPool;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonObject;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 具体离线发音人资源的安装辅助类
 */
public final class OfflineSpeakerResInstallHelper {

    // 日志标记
    private static final String TAG = "OfflineSpeakerResInstallHelper";

    // 资源下载状态事件回调
    SpeakerResListener listener;

    // 发音人资源信息
    SpeakerInfo speakerRes;

    // 离线资源下载地址
    String downloadUrl;

    // 是否正在安装发音人资源
    boolean installing = false;

    // 资源下载任务缓存
    private DownloadTask cachedTask;

    // 获取下载链接结果回调处理
    private ResultCallback<JsonObject> resultCallback;

    // 发音人资源安装辅助类
    private SpeakerResInstaller installer;

    /**
     * 构造函数
     */
    OfflineSpeakerResInstallHelper() {
        // One callback is created and reused for every request; it reads speakerRes and writes
        // downloadUrl and installing on this object.
        resultCallback = new OfflineSpeakerResCallback(this);

        // Registration routes DownloadStatusChangedEvent to onEventMainThread; without it
        // downloads would start but never be tracked or installed.
        EventBusHelper.register(this, EventBusChannel.DOWNLOAD);
        installer = new SpeakerResInstaller();
    }

    /**
     * 设置资源安装状态回调
     */
    public final void setListener(SpeakerResListener listener) {
        this.listener = listener;
    }

    /**
     * 安装离线发音人资源
     *
     * @param speakerRes 发音人资源
     */
    final void installResource(SpeakerInfo speakerRes) {
        // While a run is active the call is dropped and the speaker passed in is not stored, so
        // listener calls keep naming the earlier speaker.
        if (installing) {
            Logger.debug(TAG, "installResource()| is running");
            return;
        }
        // speakerRes must be stored before the request, because the reply callback reads it to
        // pick the matching res node and passes it to the listener.
        this.speakerRes = speakerRes;
        installing = true;

        // downloadUrl persists between runs and is not cleared here, so after one accepted lookup
        // later calls skip the request and reuse that address.
        if (StringUtils.isEmpty((CharSequence) downloadUrl)) {
            // 先获取该发音人资源下载地址
            if (listener != null) {
                listener.onRequesting(speakerRes);
            }
            DownResXmlRequest downResXmlRequest = new DownResXmlRequest();
            downResXmlRequest.setCallback(resultCallback);
            downResXmlRequest.download(36);
        } else {
            // 直接开始下载发音人资源
            downloadResource();
        }

    }

    /**
     * 获取缓存的资源下载任务，如果缓存中没有则从本地下载管理中获取
     */
    public final DownloadTask getDownloadTask() {
        // Without an address there is no task to find, so null is returned until a lookup has
        // filled downloadUrl.
        if (StringUtils.isEmpty((CharSequence) downloadUrl)) {
            return null;
        }

        // The task from the last matching event is preferred; before any event, the manager is
        // asked for the task by URL.
        if (cachedTask != null) {
            return cachedTask;
        }
        return DownloadManager.getInstance(ReadAssistantApp.getAppContext()).getTask(downloadUrl);
    }


    /**
     * 处理资源下载状态变更事件
     */
    public final void onEventMainThread(final DownloadStatusChangedEvent event) {

        DownloadState status = event.getStatus();
        DownloadTask downloadTask = event.getDownloadInfo();
        String errorCode = event.getErrorCode();

        Logger.debug(TAG, "onEventMainThread()| downloadStatus = " + status + " errorCode = "
                + errorCode);

        if (status == null || downloadTask == null) {
            Logger.debug(TAG, "onEventMainThread()| event not legal");
            return;
        }

        if (StringUtils.isEmpty((CharSequence) downloadUrl)) {
            Logger.debug(TAG, "onEventMainThread()| download url is null");
            return;
        }

        // All downloads share this channel, so only events whose URL equals downloadUrl belong to
        // this speaker resource.
        if (!downloadUrl.equals(downloadTask.getUrl())) {
            Logger.debug(TAG, "onEventMainThread()| download event not for this offline res");
            return;
        }

        // Refreshed on every matching event, so getDownloadTask reports the latest state.
        cachedTask = downloadTask;

        // The speaker is read once and passed with every listener call, so a listener can tell
        // which speaker each state belongs to.
        SpeakerInfo speaker = speakerRes;

        switch (status) {
            case waiting:
                // 任务等待
                if (listener != null) {
                    listener.onWaiting(speaker, downloadTask);
                }
                break;
            case pending:
                // 任务停滞阻断
                if (listener != null) {
                    listener.onPending(speaker, downloadTask);
                }
                break;
            case started:
                // 任务开始
                if (listener != null) {
                    listener.onStarted(speaker, downloadTask);
                }
                break;
            case running:
                if (listener != null) {
                    listener.onRunning(speaker, downloadTask);
                }
                break;
            case stopped:
                // 任务停止
                if (listener != null) {
                    listener.onStopped(speaker, downloadTask);
                }
                // A stopped or removed task ends the run, so installing is cleared and
                // installResource can start again.
                installing = false;
                break;
            case removed:
                // 任务移除
                if (listener != null) {
                    listener.onRemoved(speaker, downloadTask);
                }
                installing = false;
                break;
            case success:
                // 任务成功
                if (listener != null) {
                    listener.onSuccess(speaker, downloadTask);
                }
                // The listener hears of success first, then unpacking is queued; installing is not
                // cleared by this class on this path.
                installOfflineEngine(downloadTask.getFilePath());
                break;
            case error:
                // 任务失败
                if ("907".equals(errorCode)) {
                    // 按成功处理，继续安装
                    if (listener != null) {
                        // An error with code "907" takes the same path as success: onSuccess, then
                        // installation of the file at the task's path.
                        listener.onSuccess(speaker, downloadTask);
                    }
                    installOfflineEngine(downloadTask.getFilePath());
                } else if ("901".equals(errorCode)) {
                    // Code "901" restarts the same URL silently, keeping installing set, so the
                    // run continues and its later events still match.
                    DownloadManager.getInstance(ReadAssistantApp.getAppContext())
                            .restartTask(downloadTask.getUrl());
                } else {
                    // 其他错误
                    if (listener != null) {
                        listener.onError(speaker, errorCode, "下载出错");
                    }
                    // Any other code, null included, ends the run and reaches the listener with
                    // the speaker and a fixed message.
                    installing = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取到资源下载地址后触发资源下载
     */
    final void downloadResource() {
        // Called both from installResource and from the reply callback. speakerRes must be
        // non-null here, since its speaker name is used in the task title.
        SpeakerInfo speaker = speakerRes;
        if (listener != null) {
            // 通知该发音人准备开始下载
            listener.onDownloadStart(speaker);
        }

        // The task is started under downloadUrl, the same value onEventMainThread compares event
        // URLs with, so this helper accepts its events.
        DownloadTask downloadTask = DownloadTask.create().setUrl(downloadUrl)
                .setTitle("离线语音资源_" + speaker.getSpeakerName()).setType(0).setFlags(0);
        DownloadManager.getInstance(ReadAssistantApp.getAppContext()).startTask(downloadTask);
    }

    /**
     * 安装离线发音人资源
     */
    private void installOfflineEngine(String filePath) {
        // 在线程池中安装离线发音人资源
        SpeakerResInstallTask task = new SpeakerResInstallTask(installer, filePath,
                new SpeakerInstallCallback(this));
        // Unpacking runs on ThreadPool.EXECUTOR rather than the event thread; its
        // SpeakerInstallCallback is built around this helper.
        ThreadPool.EXECUTOR.execute(task);
    }

}
