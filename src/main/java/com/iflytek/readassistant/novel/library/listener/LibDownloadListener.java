/*
 * Listener for one library's download, from start through byte progress to success or an error
 * code, with every method called on the main thread.
 */
package com.iflytek.readassistant.novel.library.listener;

import com.iflytek.ys.common.download.entity.DownloadTask;

/**
 * 解析库下载的进度，在主线程回调
 */
public interface LibDownloadListener {

    void onStarted();

    /**
     * 下载中，task带已下载和总字节数
     */
    void onRunning(DownloadTask task);

    /**
     * 已下载（或之前已下载过），开始加载
     */
    void onSuccess(DownloadTask task);

    /**
     * 下载失败，错误码见下载管理（如902服务器返回非200）
     */
    void onError(String errorCode);
}
