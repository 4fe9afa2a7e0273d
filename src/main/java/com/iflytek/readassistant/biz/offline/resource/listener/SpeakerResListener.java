/*
 * Mirrors OfflineResListener for one speaker, adding the speaker to every event, plus
 * onRequestDone and onDownloadStart around the address query. onSuccess marks only the end of the
 * download; onInstalled or onError follows once the file copy ends.
 */
package com.iflytek.readassistant.biz.offline.resource.listener;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.entity.DownloadTask;

/**
 * 离线发音人资源安装过程的回调，在主线程上
 */
public interface SpeakerResListener {

    /** 正在查询资源地址 */
    void onRequesting(SpeakerInfo speaker);

    /** 资源地址查询结束 */
    void onRequestDone(SpeakerInfo speaker);

    /** 开始下载 */
    void onDownloadStart(SpeakerInfo speaker);

    void onWaiting(SpeakerInfo speaker, DownloadTask task);

    void onPending(SpeakerInfo speaker, DownloadTask task);

    void onStarted(SpeakerInfo speaker, DownloadTask task);

    void onRunning(SpeakerInfo speaker, DownloadTask task);

    void onStopped(SpeakerInfo speaker, DownloadTask task);

    void onRemoved(SpeakerInfo speaker, DownloadTask task);

    /** 下载完成，开始安装 */
    void onSuccess(SpeakerInfo speaker, DownloadTask task);

    /**
     * Also used for install failures, not only for download errors.
     */
    void onError(SpeakerInfo speaker, String errorCode, String errorDesc);

    /** 安装完成 */
    void onInstalled(SpeakerInfo speaker);
}
