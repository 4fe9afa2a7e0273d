/*
 * Drives installation of the common offline resource. installCommonRes sends an address request,
 * and OfflineCommonResCallback turns the reply into downloadUrl and a started download. This class
 * then follows that download through DOWNLOAD-channel events and forwards each state to the
 * listener. A finished download, or an error with code "907", hands the file path to
 * OfflineEngineInstaller. The installing flag blocks overlapping runs: it is set when a request
 * starts and cleared by the callback's failure path, a stopped or removed task, or any other
 * download error.
 */
package com.iflytek.readassistant.biz.offline.resource;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.http.request.ResultCallback;
import com.iflytek.readassistant.biz.offline.engine.OfflineEngineInstaller;
import com.iflytek.readassistant.biz.offline.resource.listener.OfflineResListener;
import com.iflytek.readassistant.biz.request.DownResXmlRequest;
import com.iflytek.readassistant.dependency.download.event.DownloadStatusChangedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.common.download.DownloadManager;
import com.iflytek.ys.common.download.entity.DownloadState;
import com.iflytek.ys.common.download.entity.DownloadTask;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonObject;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 离线功能的通用资源安装辅助类，负责下载并安装离线合成引擎
 */
public final class OfflineCommonResHelper {

    // 日志标记
    private static final String TAG = "OfflineCommonResHelper";

    // 资源下载状态事件回调
    OfflineResListener listener;

    // 资源下载地址
    String downloadUrl;

    // 是否正在安装通用资源
    boolean installing = false;

    // 资源下载任务缓存
    private DownloadTask cachedTask;

    // 获取下载链接结果回调处理
    private ResultCallback<JsonObject> resultCallback;

    // 离线引擎安装辅助类
    private OfflineEngineInstaller engineInstaller;

    /**
     * 构造函数
     */
    public OfflineCommonResHelper() {
        // One callback is created and reused for every request; it writes back into this object's
        // listener, downloadUrl and installing fields.
        resultCallback = new OfflineCommonResCallback(this);
        engineInstaller = new OfflineEngineInstaller();

        // Registering on the DOWNLOAD channel is what delivers DownloadStatusChangedEvent to
        // onEventMainThread; without it no progress or completion would reach the listener or
        // start the engine install.
        EventBusHelper.register(this, EventBusChannel.DOWNLOAD);
    }

    /**
     * 设置资源安装状态回调
     */
    public final void setListener(OfflineResListener listener) {
        this.listener = listener;
    }

    /**
     * 安装离线通用资源
     */
    public final void installCommonRes() {
        // A call made while a run is active is dropped. This class does not clear the flag on the
        // success path itself.
        if (installing) {
            Logger.debug(TAG, "installCommonRes()| is running");
            return;
        }
        installing = true;
        // 先获取通用资源下载地址
        DownResXmlRequest downResXmlRequest = new DownResXmlRequest();
        downResXmlRequest.setCallback(resultCallback);
        // The address is requested on every run, even when downloadUrl still holds one from an
        // earlier reply.
        downResXmlRequest.download(44);
    }

    /**
     * 获取缓存的离线合成引擎下载任务，如果缓存中没有则从本地下载管理中获取
     */
    public final DownloadTask getDownloadTask() {
        // Without an address there is nothing to look up, so null is returned, as it is before the
        // first accepted reply.
        if (StringUtils.isEmpty((CharSequence) downloadUrl)) {
            return null;
        }

        // cachedTask holds the task from the last matching event and is preferred. Before any
        // event arrives, the manager is asked for the task by URL.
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

        // Events for every download share this channel, so only those whose URL equals downloadUrl
        // are handled. Once downloadUrl changes, events for a task started under the old address
        // are ignored.
        if (!downloadUrl.equals(downloadTask.getUrl())) {
            Logger.debug(TAG, "onEventMainThread()| download event not for this offline res");
            return;
        }

        // The cache is refreshed on every matching event, so getDownloadTask returns the latest
        // snapshot rather than the first.
        cachedTask = downloadTask;

        switch (status) {
            case waiting:
                // 任务等待
                if (listener != null) {
                    listener.onWaiting(downloadTask);
                }
                break;
            case pending:
                // 任务停滞阻断
                if (listener != null) {
                    listener.onPending(downloadTask);
                }
                break;
            case started:
                // 任务开始
                if (listener != null) {
                    listener.onStarted(downloadTask);
                }
                break;
            case running:
                if (listener != null) {
                    listener.onRunning(downloadTask);
                }
                break;
            case stopped:
                // 任务停止
                if (listener != null) {
                    listener.onStopped(downloadTask);
                }
                // A stopped or removed task ends the run, so installing is cleared to allow a new
                // installCommonRes call.
                installing = false;
                break;
            case removed:
                // 任务移除
                if (listener != null) {
                    listener.onRemoved(downloadTask);
                }
                installing = false;
                break;
            case success:
                // 任务成功
                if (listener != null) {
                    listener.onSuccess(downloadTask);
                }
                // The listener hears of success before installation begins; installing stays set
                // while OfflineEngineInstaller works on the file.
                installOfflineEngine(downloadTask.getFilePath());
                break;
            case error:
                // 任务失败
                if ("907".equals(errorCode)) {
                    // 按成功处理，继续安装
                    if (listener != null) {
                        // An error with code "907" is handled exactly like success: onSuccess is
                        // sent and the file at the task's path is installed.
                        listener.onSuccess(downloadTask);
                    }
                    installOfflineEngine(downloadTask.getFilePath());
                } else if ("901".equals(errorCode)) {
                    // Code "901" restarts the same URL without telling the listener or clearing
                    // installing, so the run goes on and later events still match downloadUrl.
                    DownloadManager.getInstance(ReadAssistantApp.getAppContext())
                            .restartTask(downloadTask.getUrl());
                } else {
                    // 其他错误
                    if (listener != null) {
                        listener.onError(errorCode, "下载出错");
                    }
                    // Any other code, null included, ends the run and reaches the listener with a
                    // fixed message.
                    installing = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 安装通用离线资源
     */
    private void installOfflineEngine(String filePath) {
        // 开始安装合成引擎
        Logger.debug(TAG, "installOfflineEngine()| filePath = " + filePath);
        // Each install gets a new EngineInstallCallback built around this helper. The call runs on
        // the thread that delivered the event.
        engineInstaller.install(filePath, new EngineInstallCallback(this));
    }
}
