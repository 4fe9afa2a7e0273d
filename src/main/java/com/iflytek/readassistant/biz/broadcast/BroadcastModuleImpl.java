/*
 * Route module for audio playback that reacts to the screen turning off. init creates the
 * broadcast model and subscribes to the main event bus. Guarded by a stored flag, it may also
 * switch the lock screen setting on once. updateEngineConfig forwards to that model, so init must
 * run first. On a screen-off event it opens LockScreenActivity if a document is playing with audio
 * focus and the lock screen option is on; otherwise it re-enables the system keyguard.
 */
package com.iflytek.readassistant.biz.broadcast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.broadcast.model.BroadcastModel;
import com.iflytek.readassistant.biz.broadcast.model.BroadcastModelImpl;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.lockscreen.LockScreenHelper;
import com.iflytek.readassistant.biz.broadcast.ui.lockscreen.LockScreenActivity;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.activity.stack.ActivityStack;
import com.iflytek.readassistant.dependency.event.EventScreenChanged;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.module.RouteModule;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.LockScreenUtils;

/**
 * 音频播放模块实现类
 */
public class BroadcastModuleImpl implements RouteModule {

    private static final String TAG = "BroadcastModuleImpl";

    private BroadcastModel mModel;

    @Override
    public void init() {
        mModel = new BroadcastModelImpl();
        // 注册事件总线
        EventBusHelper.register(this, EventBusChannel.MAIN);
        // 锁屏开关默认值的一次性兼容处理
        boolean isUpgrade = SettingsManager.getSettings("FLYSETTING").getBoolean(
                "com.iflytek.readassistant.listenreader.KEY_LOCK_SCREEN_DEFAULT_VALUE_UPGRADE", false);
        // The flag is written before the conditions are checked, so the adjustment is attempted
        // only once, even when it changes nothing.
        if (!isUpgrade) {
            SettingsManager.getSettings("FLYSETTING").putBoolean(
                    "com.iflytek.readassistant.listenreader.KEY_LOCK_SCREEN_DEFAULT_VALUE_UPGRADE", true);
            /**
             * 以下几个条件同时满足时才需重新设置
             * 1.  播放计数 > 0；
             * 2.  当前系统支持锁屏；
             * 3.  原锁屏开关值为：关
             */
            int count = SettingsManager.getSettings("FLYSETTING").getInt(
                    "com.iflytek.readassistant.listenreader.KEY_BROADCAST_COUNT_FOR_LOCK_SCREEN", 0);
            // Example: a play count of 3 on a device that supports the lock screen, with the
            // switch off, turns the switch on; a count of 0 leaves the switch as it was.
            if (count > 0 && LockScreenUtils.isSupported()
                    && !SettingsManager.getSettings("FLYSETTING").getBoolean(
                            "com.iflytek.readassistant.listenreader.KEY_LOCK_SCREEN_STATE")) {
                SettingsManager.getSettings("FLYSETTING").putBoolean(
                        "com.iflytek.readassistant.listenreader.KEY_LOCK_SCREEN_STATE", true);
            }
        }
    }

    /**
     * 更新朗读引擎配置
     */
    @Override
    public void updateEngineConfig() {
        // mModel is only created in init, so calling this before init throws NullPointerException.
        mModel.updateConfig();
    }

    public void onEventMainThread(RouteEvent event) {
        // Only screen-off actions are acted on; other route events and other screen actions are
        // ignored.
        if (event instanceof EventScreenChanged) {
            EventScreenChanged screenChangedEvent = (EventScreenChanged) event;
            if (Intent.ACTION_SCREEN_OFF.equals(screenChangedEvent.getAction())) {
                // 处理锁屏事件
                handleScreenOff();
            }
        }
    }

    private void handleScreenOff() {
        // A document counts as broadcasting only when the controller is not idle and also reports
        // playing.
        boolean isBroadcast = !DocumentBroadcastController.getInstance().isIdle()
                && DocumentBroadcastController.getInstance().isPlaying();
        boolean isFocused = DocumentBroadcastController.getInstance().isAudioFocused();
        boolean isLockScreenEnable = LockScreenHelper.getLockScreenState();
        Logger.d(TAG, "handleScreenOff() isBroadcasting = " + isBroadcast + ", hasFocus = "
                + isFocused + ", isLockScreenEnable = " + isLockScreenEnable);

        // Both playing and audio focus are required to show the custom lock screen; in every other
        // case the keyguard is re-enabled so the system lock returns.
        if (isBroadcast && isFocused) {
            if (isLockScreenEnable) {
                launchLockScreen(ReadAssistantApp.getAppContext());
            } else {
                LockScreenHelper.getKeyguardLock().reenableKeyguard();
            }
        } else {
            LockScreenHelper.getKeyguardLock().reenableKeyguard();
        }
    }

    /**
     * 启动锁屏Activity
     */
    private void launchLockScreen(Context context) {
        Logger.d(TAG, "launchLockScreen()");
        // 启动锁屏
        Intent intent = new Intent(context, LockScreenActivity.class);
        // NEW_TASK is needed because the caller passes the application context, not an activity;
        // NO_ANIMATION suppresses the opening transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ActivityLauncher.startActivityWithIntent(context, intent);

        // overridePendingTransition(0, 0) on the current top activity also removes its exit
        // transition, and it is skipped when the stack has no top activity.
        if (ActivityStack.getInstance().hasTopActivity()) {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (null != activity) {
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}
