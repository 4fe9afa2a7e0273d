/*
 * Mutable holder whose public fields are read when build is called; build produces an
 * auto-cancelling notification on the "notice" channel. When the notification is posted through
 * NotificationHelper on Android O or later, that channel is created if it is missing.
 */
package com.iflytek.readassistant.dependency.notification.builder;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

/**
 * 普通文字通知的构建：填好各字段后调用build
 */
public final class SimpleNoticeBuilder {
    /**
     * 通知所属的渠道
     */
    public static final String CHANNEL_ID = "notice";

    public int notificationId;
    /**
     * 大图标资源id，0为不设
     */
    public int largeIcon;
    /**
     * 状态栏小图标资源id
     */
    public int smallIcon;
    public String title;
    public String content;
    /**
     * 通知到达时状态栏滚动的文字
     */
    public String ticker;
    /**
     * 是否振动
     */
    public boolean vibrate;
    /**
     * 是否响铃
     */
    public boolean sound;
    /**
     * 推送消息的客户端id
     */
    public String clientId;

    /**
     * 构建通知，点击后自动消失
     *
     * @param contentIntent 点击通知时执行，可为null
     * @param deleteIntent  通知被清除时执行，可为null
     */
    public Notification build(Context context, PendingIntent contentIntent, PendingIntent deleteIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        // A value of 0 means no large icon; otherwise the resource is decoded into a bitmap on
        // every build.
        if (largeIcon != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        }
        // The flags combine: vibrate plus sound gives DEFAULT_VIBRATE | DEFAULT_SOUND; neither
        // gives 0, so no default vibration, sound or lights.
        int defaults = 0;
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (sound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        builder.setDefaults(defaults);
        // A null intent is not set, so the builder keeps none.
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        if (deleteIntent != null) {
            builder.setDeleteIntent(deleteIntent);
        }
        return builder.build();
    }
}
