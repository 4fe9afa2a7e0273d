/* Stand-in for the maker's shared library (com.iflytek.ys): receives download task changes to show them as notifications. */
package com.iflytek.ys.common.download;

import com.iflytek.ys.common.download.entity.DownloadTask;

import java.util.Collection;

/**
 * 下载通知处理。DownloadManager在任务状态或进度变化时调用updateNotification，可能在下载线程中调用
 */
public interface DownloadNotificationHandler {

    void updateNotification(DownloadTask task);

    void updateNotifications(Collection tasks);

    void cancelNotification(long id);

    void cancelAllNotifications();
}
