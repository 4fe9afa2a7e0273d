/*
 * Lists the events of the common resource install: an address request, the library download states
 * carrying its task, and then either install completion or an error with a code and description.
 */
package com.iflytek.readassistant.biz.offline.resource.listener;

import com.iflytek.ys.common.download.entity.DownloadTask;

/**
 * 离线引擎通用资源安装过程的回调，在主线程上
 */
public interface OfflineResListener {

    /** 正在查询资源地址 */
    void onRequesting();

    void onWaiting(DownloadTask task);

    void onPending(DownloadTask task);

    void onStarted(DownloadTask task);

    void onRunning(DownloadTask task);

    void onStopped(DownloadTask task);

    void onRemoved(DownloadTask task);

    /** 下载完成，开始安装 */
    void onSuccess(DownloadTask task);

    void onError(String errorCode, String errorDesc);

    /** 安装完成 */
    void onInstalled();
}
