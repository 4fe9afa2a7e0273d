/*
 * Stores the first-launch flag in the FLYSETTING settings under one fixed key, behind a lazily
 * created singleton.
 */
package com.iflytek.readassistant.biz.splash.cache;

import com.iflytek.ys.core.settings.SettingsManager;

/**
 * 是否首次启动：首页第一次正常显示（没有新手引导）后记为不是首次启动。首次启动不显示运营开屏图
 */
public final class SplashHelper {

    private static final String KEY_FIRST_LAUNCH = "com.iflytek.readassistant.listenreader.KEY_SPLASH_FIRST_LAUNCH";

    private static volatile SplashHelper instance;

    private SplashHelper() {
    }

    public static SplashHelper getInstance() {
        if (instance == null) {
            synchronized (SplashHelper.class) {
                if (instance == null) {
                    instance = new SplashHelper();
                }
            }
        }
        return instance;
    }

    public boolean isFirstLaunch() {
        // Defaults to true, so a fresh install, or any store without the key, counts as a first
        // launch.
        return SettingsManager.getSettings("FLYSETTING").getBoolean(KEY_FIRST_LAUNCH, true);
    }

    /**
     * Writing false makes later isFirstLaunch calls return false until true is written again.
     */
    public void setFirstLaunch(boolean firstLaunch) {
        SettingsManager.getSettings("FLYSETTING").putBoolean(KEY_FIRST_LAUNCH, firstLaunch);
    }
}
