/*
 * Android service that keeps the reading notification in step with DocumentBroadcastController.
 * Intents from the notification's buttons become controller calls, and events on the DOCUMENT bus
 * channel re-post or cancel the notification. The service registers on the bus in onCreate and
 * unregisters in onDestroy, so events reach it only while it exists. Every start command except
 * finish ends by re-posting the notification, which makes a start without an action a plain
 * refresh.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.iflytek.readassistant.biz.broadcast.model.document.event.DocumentChangedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.DocumentSwitchedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayCompleteEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayPauseEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayStartEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.ReadableChangedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 朗读服务：朗读开始或继续时由DocumentBroadcastController启动，显示并随播放状态刷新播放通知，
 * 处理通知上的播放/暂停、下一篇和退出按钮
 */
public class ReadService extends Service {

    private static final String TAG = "ReadService";

    /** 播放或暂停 */
    private static final String ACTION_PLAY_OR_PAUSE = "com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_OR_PAUSE";

    /** 下一篇 */
    private static final String ACTION_PLAY_NEXT = "com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_NEXT";

    /** 退出播放 */
    private static final String ACTION_FINISH = "com.iflytek.fastlisten.business.speech.media.ACTION_FINISH";

    /** 播放通知的id */
    static final int NOTIFICATION_ID = 0x7f0a1001;

    /**
     * Supplies the notification that showNotification posts. It is created once per service
     * instance, in onCreate.
     */
    private ReadNotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d(TAG, "onCreate()");
        notificationManager = new ReadNotificationManager((byte) 0);
        EventBusHelper.register(this, EventBusChannel.DOCUMENT);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is treated like an intent with no action, which only refreshes the
        // notification.
        String action = intent == null ? null : intent.getAction();
        Logger.d(TAG, "onStartCommand() action = " + action);
        DocumentBroadcastController controller = DocumentBroadcastController.getInstance();
        if (ACTION_PLAY_OR_PAUSE.equals(action)) {
            controller.handlePlayOrPause();
        } else if (ACTION_PLAY_NEXT.equals(action)) {
            controller.next();
        } else if (ACTION_FINISH.equals(action)) {
            // Finish stops playback and the service, then returns before showNotification, so the
            // notification is not posted again.
            controller.stopPlayback();
            stopSelf();
            return START_NOT_STICKY;
        }
        showNotification();
        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service until something starts it again.
        return START_NOT_STICKY;
    }

    /**
     * 朗读状态变化时刷新通知，朗读停止时移除通知
     */
    public void onEventMainThread(RouteEvent event) {
        // A pause removes the notification. Each of the other listed events re-posts it with the
        // current state.
        if (event instanceof PlayPauseEvent) {
            cancelNotification();
        } else if (event instanceof DocumentChangedEvent || event instanceof DocumentSwitchedEvent
                || event instanceof PlayStartEvent || event instanceof ReadableChangedEvent
                || event instanceof PlayCompleteEvent || event instanceof SpeakerChangedEvent) {
            showNotification();
        }
    }

    private void showNotification() {
        // getSystemService may return null, in which case the update is skipped.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, notificationManager.buildNotification());
        }
    }

    private void cancelNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "onDestroy()");
        EventBusHelper.unregister(this, EventBusChannel.DOCUMENT);
        // Cancelling here clears the notification even when the service stops without a finish
        // action.
        cancelNotification();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }
}
