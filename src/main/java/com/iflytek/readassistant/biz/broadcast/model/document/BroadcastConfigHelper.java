/*
 * Keeps the global speech speed and opens the speed and speaker dialogs for document broadcasting.
 * Speed is cached in a static field that starts at -1. The first getSpeed call fills it from
 * settings and moves an old-key value to the new key. setSpeed overwrites both the cache and the
 * setting. Both dialog methods act only when an activity is given and the broadcast controller has
 * a current readable.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.app.Activity;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.SpeakerChooseDialog;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.SpeedChangeDialog;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 播音配置模块相关
 */
public final class BroadcastConfigHelper {

    /**
     * Controller reference taken once at class initialization and used to read the play state when
     * the speaker dialog opens.
     */
    static DocumentBroadcastController player =
            DocumentBroadcastController.getInstance();

    /**
     * Cleared to false each time the speaker dialog is opened, so a value left from an earlier
     * dialog does not carry over.
     */
    static boolean speakerChanged;

    // 是否需要在发音人选择弹窗关闭后恢复播放
    // true表示弹窗前正在播放，需要恢复播放
    static boolean resumeAfterSpeakerChange;

    /**
     * 当前全局语速，-1表示尚未初始化
     */
    private static int speed = -1;

    /**
     * 保存全局语速值，限制在0～100之间
     */
    public static void setSpeed(int speed) {
        // Out-of-range values are clamped rather than rejected, e.g. 150 is stored as 100 and -5
        // as 0.
        if (speed < 0) {
            speed = 0;
        } else if (speed > 100) {
            speed = 100;
        }
        // After this write the field is non-negative, so later getSpeed calls return it without
        // reading settings.
        BroadcastConfigHelper.speed = speed;
        SettingsManager.getSettings("FLYSETTING").putInt(
                "com.iflytek.readassistant.listenreader.KEY_SPEECH_SPEED_NEW", speed);
    }

    /**
     * 获取全局语速值
     * @return 全局语速，默认为50
     */
    public static int getSpeed() {
        Logger.d("BroadcastConfigHelper", "getSpeed()");
        if (speed < 0) {
            Logger.d("BroadcastConfigHelper", "getSpeed() speed not init, init it");
            if (SettingsManager.getSettings("FLYSETTING").contains(
                    "com.iflytek.readassistant.listenreader.business.speech.document.SPEECH_SPEED")) {
                Logger.d("BroadcastConfigHelper", "getSpeed() exist old speed, migrate it");

                // 将5～1的语速迁移为50～10
                int oldSpeed = SettingsManager.getSettings("FLYSETTING").getInt(
                        "com.iflytek.readassistant.listenreader.business.speech.document.SPEECH_SPEED", 5);
                SettingsManager.getSettings("FLYSETTING").remove(
                        "com.iflytek.readassistant.listenreader.business.speech.document.SPEECH_SPEED");

                // An old value of 3 becomes 30, the default 5 becomes 50, and anything above 10 is
                // capped at 100. The old key was removed just before, so this migration cannot run
                // again.
                speed = Math.max(0, Math.min(oldSpeed * 10, 100));
                Logger.d("BroadcastConfigHelper", "getSpeed() migrate speed, old = "
                        + oldSpeed + ", new = " + speed);
                SettingsManager.getSettings("FLYSETTING").putInt(
                        "com.iflytek.readassistant.listenreader.KEY_SPEECH_SPEED_NEW", speed);
            } else {
                Logger.d("BroadcastConfigHelper", "getSpeed() not exist old speed, return new speed");
                speed = SettingsManager.getSettings("FLYSETTING").getInt(
                        "com.iflytek.readassistant.listenreader.KEY_SPEECH_SPEED_NEW", 50);
            }
        }
        return speed;
    }

    /**
     * 展示语速选择弹窗
     *
     * @param activity
     *            触发语速选择的Activity
     */
    public static void showSpeedSetting(Activity activity) {
        // Does nothing when there is no activity or no readable is loaded.
        if (activity != null && DocumentBroadcastController
                .getInstance().getCurrentReadable() != null) {
            SpeedChangeDialog dialog = new SpeedChangeDialog(activity);
            dialog.setSpeed(getSpeed());
            dialog.setListener(new SpeedChangeListener());
            dialog.show();
        }
    }

    /**
     * 显示发音人选择弹窗
     *
     * @param activity
     *            触发选择的Activity
     */
    public static void showSpeakerChooser(Activity activity) {
        if (activity != null && DocumentBroadcastController
                .getInstance().getCurrentReadable() != null) {
            SpeakerInfo speakerInfo = SpeakerManager.getInstance()
                    .getRecentSpeaker();
            speakerChanged = false;

            // 判断是否需要恢复播放
            resumeAfterSpeakerChange = (true != player.isIdle())
                    && player.isPlaying();
            SpeakerChooseDialog dialog = new SpeakerChooseDialog(activity);
            dialog.setSelectedSpeaker(speakerInfo);
            dialog.setCallback(new SpeakerSelectListener(speakerInfo));
            dialog.setOnDismissListener(new DialogDismissListener());
            dialog.show();
        }
    }
}
