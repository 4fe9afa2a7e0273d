/*
 * Pairs a speaker with its library download task, which stays null until one exists. It derives a
 * clamped progress fraction from the task's byte counts.
 */
package com.iflytek.readassistant.biz.offline.entities;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 一个离线发音人的资源下载：对应的下载任务（查询下载地址期间为null）
 */
public final class DownloadTask {

    private final SpeakerInfo speaker;

    private com.iflytek.ys.common.download.entity.DownloadTask downloadInfo;

    public DownloadTask(SpeakerInfo speaker) {
        this.speaker = speaker;
    }

    public SpeakerInfo getSpeaker() {
        return speaker;
    }

    public com.iflytek.ys.common.download.entity.DownloadTask getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(com.iflytek.ys.common.download.entity.DownloadTask downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    /**
     * 下载进度（0～1），总大小未知时为0
     */
    public double getProgress() {
        if (downloadInfo == null || downloadInfo.getTotalBytes() <= 0) {
            return 0;
        }
        // For example, 30 of 120 bytes gives 0.25. A downloaded count above the total is capped at
        // 1, and an unknown or zero total returns 0 before any division.
        return Math.min(1, (double) downloadInfo.getDownloadedBytes() / downloadInfo.getTotalBytes());
    }
}
