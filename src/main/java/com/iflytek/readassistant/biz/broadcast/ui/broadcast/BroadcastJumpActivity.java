/*
 * Short-lived activity opened from the playback notification: it records the click for statistics,
 * decides whether the broadcast screen needs launching, and then finishes. It asks ActivityStack
 * for the top activity and for whether the app is in the foreground. If BroadcastActivity is on
 * top and visible, nothing is started. If it is on top but the app is in the background, it is
 * launched again to come forward. In every other case an implicit intent starts it.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.dependency.activity.stack.ActivityStack;
import com.iflytek.readassistant.dependency.statisitics.event.StatisticsManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.param.RecordActiveParam;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 点击播放通知栏后进入，按需将BroadcastActivity带到前台或启动它
 */
public final class BroadcastJumpActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Statistics are recorded before the routing decision, so every notification click is
        // counted, including the case where nothing is launched.
        DataStatisticsHelper.recordActive(RecordActiveParam.notifybar_click);
        StatisticsManager.flush();
        StatisticsManager.onEvent(getApplicationContext(), "broadcastNotification_title_click");
        // 当前app是否是前台Activity
        boolean isForegroundApp = ActivityStack.getInstance().isForeground();
        // 当前顶部Activity
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity instanceof BroadcastActivity) {
            if (Logger.isDebugEnabled()) {
                Logger.debug(TAG, "onCreate() broadcast activity is at top");
            }
            if (!isForegroundApp) {
                if (Logger.isDebugEnabled()) {
                    Logger.debug(TAG,
                            "onCreate() app is in background, bring it to front");
                }
                // Launched through ActivityLauncher with no extras to bring the existing broadcast
                // screen back to the front.
                ActivityLauncher.startActivity(this, BroadcastActivity.class, null);
            } else {
                if (Logger.isDebugEnabled()) {
                    Logger.debug(TAG, "onCreate() app is in foreground, do nothing");
                }
            }
        } else {
            if (Logger.isDebugEnabled()) {
                Logger.debug(TAG,
                        "onCreate() broadcast activity is not at top, start it");
            }
            // Uses an action string rather than a class, so the component that declares this
            // action handles the launch.
            Intent intent = new Intent(
                    "com.iflytek.readassistant.listenreader.ENTER_BROADCAST_ACTIVITY");
            startActivity(intent);
        }
        // Runs after every branch, so this activity finishes on each path and never stays open.
        finish();
    }

    private static final String TAG = "BroadcastJumpActivity";
}
