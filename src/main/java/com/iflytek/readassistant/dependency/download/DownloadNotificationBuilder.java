/*
 * Builds the two kinds of download notification on one shared base, where createBuilder supplies
 * the icon, texts, current time and the optional tap and delete intents. The progress kind is
 * ongoing and shows a bar, and the plain kind clears itself when tapped. Callers post the returned
 * Notification themselves; nothing here shows it.
 */
package com.iflytek.readassistant.dependency.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

/**
 * 构建下载通知
 */
final class DownloadNotificationBuilder {
    /**
     * All notifications built here use this channel id, so on Android 8 and later a channel with
     * this id must exist for them to show.
     */
    static final String CHANNEL_ID = "download";

    private DownloadNotificationBuilder() {
    }

    /**
     * 带进度条的通知
     */
    static Notification buildProgressNotification(Context context, int icon, Intent contentIntent,
                                                  Intent extraIntent, String title, String description,
                                                  long totalBytes, long currentBytes) {
        NotificationCompat.Builder builder = createBuilder(context, icon, contentIntent, extraIntent, title, description);
        // An ongoing notification cannot be swiped away, so the progress one stays until it is
        // replaced or cancelled by id.
        builder.setOngoing(true);
        if (totalBytes > 0) {
            // Example: 30,000,000 of 120,000,000 bytes gives 3,000,000,000 / 120,000,000 = 25.
            // Multiplying before dividing keeps whole percents, and the clamp keeps a current
            // value above the total at 100.
            int percent = (int) (currentBytes * 100 / totalBytes);
            builder.setProgress(100, Math.min(100, Math.max(0, percent)), false);
        } else {
            // With a zero or negative total the bar is indeterminate, and no division takes place.
            builder.setProgress(100, 0, true);
        }
        return builder.build();
    }

    /**
     * 普通通知，点击后自动消失
     */
    static Notification buildNotification(Context context, int icon, Intent contentIntent,
                                          Intent extraIntent, String title, String description) {
        NotificationCompat.Builder builder = createBuilder(context, icon, contentIntent, extraIntent, title, description);
        builder.setAutoCancel(true);
        return builder.build();
    }

    private static NotificationCompat.Builder createBuilder(Context context, int icon, Intent contentIntent,
                                                            Intent extraIntent, String title, String description) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(description)
                .setWhen(System.currentTimeMillis());
        if (contentIntent != null) {
            // Request code 0 for the tap intent and 1 for the delete intent keep the two
            // PendingIntents apart. FLAG_UPDATE_CURRENT replaces the extras of an existing
            // matching one, and FLAG_IMMUTABLE stops receivers from changing the intent.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, contentIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        if (extraIntent != null) {
            // 通知被用户清除时发出的广播
            builder.setDeleteIntent(PendingIntent.getBroadcast(context, 1, extraIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder;
    }
}
