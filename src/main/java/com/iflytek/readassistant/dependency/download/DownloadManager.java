/*
 * Installs a handler in the shared download library, so every single-task change does two things
 * in order: DownloadNotifier updates the status bar, then a DownloadStatusChangedEvent goes out on
 * the DOWNLOAD bus. Nothing is dispatched through this handler until init has run, and calling
 * init again replaces the handler with a fresh one. Batch updates and cancellations go only to the
 * notifier and post no events.
 */
package com.iflytek.readassistant.dependency.download;

import android.content.Context;

import com.iflytek.readassistant.dependency.download.event.DownloadStatusChangedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.common.download.DownloadNotificationHandler;
import com.iflytek.ys.common.download.entity.DownloadTask;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Collection;

/**
 * 应用的下载管理初始化：下载任务的每次变化都显示到通知栏，并以DownloadStatusChangedEvent
 * 发到EventBusChannel.DOWNLOAD频道
 */
public final class DownloadManager {
    private static final String TAG = "DownloadManager";

    private DownloadManager() {
    }

    public static void init(Context context) {
        Logger.d(TAG, "init()");
        com.iflytek.ys.common.download.DownloadManager.getInstance(context)
                .setNotificationHandler(new StatusDispatcher(new DownloadNotifier(context)));
    }

    /**
     * 把任务变化交给通知栏，再发出状态事件
     */
    private static final class StatusDispatcher implements DownloadNotificationHandler {
        private final DownloadNotifier notifier;

        StatusDispatcher(DownloadNotifier notifier) {
            this.notifier = notifier;
        }

        @Override
        public void updateNotification(DownloadTask task) {
            // The notifier is called before the null check, so a null task still reaches it.
            notifier.updateNotification(task);
            if (task != null) {
                EventBusHelper.getBus(EventBusChannel.DOWNLOAD).post(
                        new DownloadStatusChangedEvent(task.getState(), task, task.getErrorCode()));
            }
        }

        @Override
        public void updateNotifications(Collection tasks) {
            notifier.updateNotifications(tasks);
        }

        @Override
        public void cancelNotification(long id) {
            notifier.cancelNotification(id);
        }

        @Override
        public void cancelAllNotifications() {
            notifier.cancelAllNotifications();
        }
    }
}
