/*
 * Keeps one process-wide controller that holds the notice helper installed by start and turns
 * incoming push messages into status-bar notifications. onMessage checks the news-push setting,
 * builds the notification through the helper and attaches a PendingIntent to JumpActivity carrying
 * the message extra. onNotificationClicked later hands the clicked message back to the same
 * helper. start must run first, since both methods return early while the helper is null, and the
 * helper field is read and written under the instance lock.
 */
package com.iflytek.readassistant.biz.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.biz.home.JumpActivity;
import com.iflytek.readassistant.biz.push.notice.NoticeShowHelper;
import com.iflytek.readassistant.biz.push.ui.PushNoticeHelper;
import com.iflytek.readassistant.dependency.notification.NotificationHelper;
import com.iflytek.readassistant.dependency.notification.NotificationIdGenerator;
import com.iflytek.ys.common.push.PushMessage;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 推送通道的接入。推送服务在本应用中不可用：start只接好通知展示，不会取得推送令牌；
 * 推送通道收到消息时调用onMessage，用户点开通知时（JumpActivity）调用onNotificationClicked
 */
public final class PushController {
    private static final String TAG = "PushController";

    /**
     * 推送通知在通知栏中的标签
     */
    private static final String NOTICE_TAG = "push";

    /**
     * 点开通知时交给JumpActivity的推送消息附加数据（PushMessage.getExtra）
     */
    public static final String EXTRA_PUSH_DATA = "com.iflytek.readassistant.listenreader.EXTRA_PUSH_DATA";

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built
     * controller.
     */
    private static volatile PushController instance;

    private final Context context;
    private NoticeShowHelper noticeShowHelper;

    private PushController(Context context) {
        // The application context is kept so the singleton does not hold an activity; the passed
        // context is the fallback when it has none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PushController getInstance(Context context) {
        if (instance == null) {
            synchronized (PushController.class) {
                if (instance == null) {
                    instance = new PushController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 启动推送：设置通知展示
     */
    public synchronized void start() {
        Logger.d(TAG, "start()| push service not available, notices only");
        noticeShowHelper = new PushNoticeHelper();
    }

    /**
     * 推送令牌；推送服务不可用，总为null
     */
    public String getPushToken() {
        return null;
    }

    /**
     * 收到推送消息：推送开关（设置SETTING_NEWS_PUSH，默认开）打开时显示通知
     *
     * @return 是否显示了通知
     */
    public boolean onMessage(PushMessage message) {
        NoticeShowHelper helper = getNoticeShowHelper();
        if (message == null || helper == null) {
            return false;
        }
        if (!SettingsManager.getSettings("FLYSETTING").getBoolean("SETTING_NEWS_PUSH", true)) {
            Logger.d(TAG, "onMessage()| news push is off");
            return false;
        }
        Notification notification = helper.buildNotification(message);
        // The same id serves as the notification id and the PendingIntent request code, so each
        // notification gets its own intent instead of sharing one whose extras FLAG_UPDATE_CURRENT
        // would overwrite.
        int id = NotificationIdGenerator.nextId();
        // 推送通道不可用：点开通知时由JumpActivity交给onNotificationClicked
        notification.contentIntent = PendingIntent.getActivity(context, id, new Intent(context, JumpActivity.class)
                .putExtra(EXTRA_PUSH_DATA, message.getExtra()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationHelper.getInstance(context).showNotification(NOTICE_TAG, id, notification);
        return true;
    }

    /**
     * 用户点开推送通知
     */
    public void onNotificationClicked(PushMessage message) {
        NoticeShowHelper helper = getNoticeShowHelper();
        if (message != null && helper != null) {
            helper.handleNotificationAction(message);
        }
    }

    /**
     * Synchronized like start, so a helper set on another thread is seen here.
     */
    private synchronized NoticeShowHelper getNoticeShowHelper() {
        return noticeShowHelper;
    }
}
