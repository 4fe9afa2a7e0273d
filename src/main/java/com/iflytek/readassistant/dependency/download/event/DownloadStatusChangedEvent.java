/*
 * Immutable record of one task update, created by the download dispatcher and posted on the
 * DOWNLOAD bus. Subscribers get the state and error code captured when it was posted, plus the
 * task itself.
 */
package com.iflytek.readassistant.dependency.download.event;

import com.iflytek.ys.common.download.entity.DownloadState;
import com.iflytek.ys.common.download.entity.DownloadTask;

/**
 * 下载任务状态或进度变化事件，在EventBusChannel.DOWNLOAD频道发出
 */
public final class DownloadStatusChangedEvent {
    private final DownloadState status;
    private final DownloadTask downloadInfo;
    private final String errorCode;

    public DownloadStatusChangedEvent(DownloadState status, DownloadTask downloadInfo, String errorCode) {
        this.status = status;
        this.downloadInfo = downloadInfo;
        this.errorCode = errorCode;
    }

    /**
     * @return 任务当前状态
     */
    public DownloadState getStatus() {
        return status;
    }

    /**
     * @return 发生变化的任务
     */
    public DownloadTask getDownloadInfo() {
        return downloadInfo;
    }

    /**
     * @return 出错时的错误码，没有出错时为null
     */
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        // The task is left out, so logging the event prints only its state and error code.
        return "DownloadStatusChangedEvent{status=" + status + ", errorCode=" + errorCode + "}";
    }
}
