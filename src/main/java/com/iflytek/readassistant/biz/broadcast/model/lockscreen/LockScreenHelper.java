/*
 * Static helpers around the lock screen. They provide a lazily created KeyguardLock shared by
 * every caller, read the user's lock-screen switch from the "FLYSETTING" store, and show a dialog
 * asking the user to grant lock-screen shortcut permission. A stored flag limits that dialog to
 * one showing per settings store.
 */
package com.iflytek.readassistant.biz.broadcast.model.lockscreen;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.dialog.AlertDialogBuilder;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.ScreenUtils;

/**
 * <p>描述：锁屏操作工具类</p>
 */
public final class LockScreenHelper {

    private static KeyguardLock keyguardLock;

    /**
     * Creates the lock from the application context's KeyguardManager on the first call and
     * returns the same cached instance afterwards, so every caller works with one lock tagged
     * "unLock".
     */
    public static KeyguardLock getKeyguardLock() {
        if (keyguardLock == null) {
            KeyguardManager keyGuardMgr = (KeyguardManager) ReadAssistantApp.getAppContext()
                    .getSystemService(Context.KEYGUARD_SERVICE);
            keyguardLock = keyGuardMgr.newKeyguardLock("unLock");
        }
        return keyguardLock;
    }

    /**
     * 获得当前锁屏状态
     *
     * @return 当前是否为锁屏状态
     */
    public static boolean getLockScreenState() {
        //是否亮屏
        boolean isScreenOn = ScreenUtils.isScreenOn();
        // With no stored preference the switch is off, whatever the screen state, so the settings
        // view and the screen-off handler read the same value.
        boolean defaultLockScreenState = false;

        // 锁屏状态若已设置则获取已经设置的值，否则获取默认值
        boolean state = SettingsManager.getSettings("FLYSETTING")
                .getBoolean("com.iflytek.readassistant.listenreader.KEY_LOCK_SCREEN_STATE", defaultLockScreenState);

        return state;
    }

    /**
     * <p>描述：提示用户打开锁屏快捷访问权限</p>
     *
     * @param activity 当前显示的activity
     */
    public static void showLockScreenPermissionAlert(Activity activity) {
        // 是否已经提醒过用户开启锁屏快捷访问权限
        boolean hasUserBeenAlerted = SettingsManager.getSettings("FLYSETTING")
                .getBoolean("com.iflytek.readassistant.listenreader.KEY_LOCK_SCREEN_PERMISSION_ALERTED", false);
        if (hasUserBeenAlerted) {
            Logger.debug("LockScreenHelper", "handleBroadcast() already alerted");
        } else {
            // 记录已提醒的状态
            SettingsManager.getSettings("FLYSETTING")
                    .putBoolean("com.iflytek.readassistant.listenreader.KEY_LOCK_SCREEN_PERMISSION_ALERTED", true);

            // Both button texts are set here, but their clicks are handled by the
            // PermissionAlertListener passed to setListener.
            new AlertDialogBuilder()
                    .setMessage("朗读时，手机锁屏支持快捷操作，点击下方 \"去开启\"，授予应用权限")
                    .setNegativeText("知道了")
                    .setPositiveText("去开启")
                    .setListener(
                            new PermissionAlertListener()).build().show(activity);
        }
    }

}
