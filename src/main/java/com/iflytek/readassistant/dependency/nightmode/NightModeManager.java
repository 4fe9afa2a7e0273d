/*
 * Keeps the app-wide day/night flag and applies the matching skin through SkinManager. The flag
 * starts from the stored skin identifier; toggle flips it and marks a switch in progress, and
 * applySkin loads either the default skin or a night skin file copied from assets. Each load
 * reports to a SkinChangeListener, which clears switching and saves the loaded skin name that the
 * next constructor reads. A list of night mode listeners is also held.
 */
package com.iflytek.readassistant.dependency.nightmode;

import android.content.Context;

import com.iflytek.readassistant.dependency.base.config.AppConfig;
import com.iflytek.ys.common.skin.manager.base.listener.ListenerCallback;
import com.iflytek.ys.common.skin.manager.base.listener.ListenerList;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.asset.AssetUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.io.File;

public class NightModeManager {
    private static volatile NightModeManager instance;
    private final Context context;
    /**
     * volatile, so a write on one thread is seen by reads on other threads.
     */
    private volatile boolean nightMode = false;
    private ListenerList<NightModeListener> listeners;
    /**
     * Package-private so SkinChangeListener can clear it when a load finishes or fails.
     */
    volatile boolean switching = false;

    private NightModeManager(Context context) {
        this.context = context;
        // Any stored identifier other than default starts in night mode; with nothing stored, the
        // fallback of default gives day mode.
        nightMode = !"default".equals(SettingsManager.getSettings("FLYSETTING")
                .getString("com.iflytek.readassistant.listenreader.CUSTOM_SKIN_IDENTIFIER", "default"));
        listeners = new ListenerList<NightModeListener>();
    }

    public static NightModeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NightModeManager.class) {
                if (instance == null) {
                    // Keeps the application context rather than the caller's, so the static
                    // instance does not hold an activity alive.
                    instance = new NightModeManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 切换夜间模式
     */
    public final void toggle() {
        // Sets switching and flips the flag before loading; the listener clears switching when
        // SkinManager reports back.
        switching = true;
        nightMode = !nightMode;

        applySkin();
    }

    public final void applySkin() {
        if (!nightMode) {
            SkinManager.getInstance().loadSkin("default", new SkinChangeListener(this));
        } else {
            Context context = this.context;
            String skinPath = SkinPathHelper.getSkinPath(context);
            // 皮肤文件不存在、开关打开或应用版本变化时，从assets重新拷贝皮肤文件
            boolean needAssetCopy = !new File(skinPath).exists() || AppConfig.isDebug;
            if (!needAssetCopy) {
                String savedAppVersion = SettingsManager.getSettings("FLYSETTING")
                        .getString("com.iflytek.readassistant.listenreader.KEY_SKIN_APP_VERSION");
                String appVersion = NetworkUtils.getVersionName();
                needAssetCopy = appVersion == null || !appVersion.equals(savedAppVersion);
            }

            if (needAssetCopy) {
                long fileBeginTime = System.currentTimeMillis();
                AssetUtils.copyAsset(context, "nightMode.skin", skinPath);
                Logger.debug("NightModeUtils",
                        "copyAssetSkin()| copy file time: " + (System.currentTimeMillis() - fileBeginTime));
            }

            // Checked again after the copy attempt; if the file is still absent, a toast is shown
            // and no skin load starts.
            File file = new File(SkinPathHelper.getSkinPath(context));
            if (!file.exists()) {
                ToastHelper.show(context, "夜间模式初始化失败");
            } else {
                SkinManager.getInstance().loadSkinFile(file.getAbsolutePath(), new SkinChangeListener(this));
            }
        }
    }

    public final boolean isNightMode() {
        return nightMode;
    }

    /**
     * 是否为日间模式
     */
    public final boolean isDayMode() {
        return !nightMode;
    }

    /**
     * 是否正在切换夜/日间模式
     */
    public final boolean isSwitching() {
        return switching;
    }

    public final void addListener(NightModeListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(NightModeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Hands the callback to notifyListeners on the listener list rather than storing it.
     */
    public final void addCallback(ListenerCallback<NightModeListener> callback) {
        listeners.notifyListeners(callback);
    }

}
