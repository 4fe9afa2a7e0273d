/*
 * Shows and cancels notifications through the system NotificationManager, keyed by a tag and an id
 * narrowed to int. On Android O and later, showNotification creates a missing channel from the
 * notification's channel id before posting, so callers need not register channels. The singleton
 * keeps the application context of its first caller.
 */
package com.iflytek.readassistant.dependency.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 通知栏消息的显示与取消，通知以(tag, id)区分
 */
public final class NotificationHelper {
    private static final String TAG = "NotificationHelper";

    private static volatile NotificationHelper instance;

    private final Context context;

    private final NotificationManager notificationManager;

    private NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationHelper getInstance(Context context) {
        // Once the instance exists, later calls do not use their context argument.
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 显示通知；Android O及以上先建立通知所属的渠道
     */
    public void showNotification(String tag, long id, Notification notification) {
        if (notification == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = notification.getChannelId();
            // An empty channel id, or one already registered, skips creation; a new channel uses
            // its id as its name and has low importance.
            if (!TextUtils.isEmpty(channelId) && notificationManager.getNotificationChannel(channelId) == null) {
                notificationManager.createNotificationChannel(
                        new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW));
            }
        }
        try {
            // (int) keeps the low 32 bits, so id 4294967297 posts as 1; cancelNotification casts
            // the same way, so the pair still matches. Failures are logged and not rethrown.
            notificationManager.notify(tag, (int) id, notification);
        } catch (Exception e) {
            Logger.error(TAG, "showNotification()| id = " + id, e);
        }
    }

    public void cancelNotification(String tag, long id) {
        notificationManager.cancel(tag, (int) id);
    }

    public void cancelAllNotifications() {
        notificationManager.cancelAll();
    }
}
