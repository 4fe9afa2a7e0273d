/*
 * A static flag for whether the guide has been shown. init must run before needShowGuide,
 * otherwise the default false makes the guide show again. showGuide updates memory and settings
 * together, so later checks in the same run see it too.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import com.iflytek.ys.core.settings.SettingsManager;

/**
 * 新手引导配置：引导页只在第一次打开首页时显示
 */
public final class GuideConfig {

    private static final String KEY_GUIDE_SHOWN = "com.iflytek.readassistant.listenreader.KEY_USER_GUIDE_SHOWN";

    private static volatile boolean guideShown;

    private GuideConfig() {
    }

    /**
     * 读取引导页是否已经显示过
     */
    public static void init() {
        guideShown = SettingsManager.getSettings("FLYSETTING").getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public static boolean needShowGuide() {
        return !guideShown;
    }

    /**
     * 记下引导页已经显示，以后不再显示
     */
    public static void showGuide() {
        guideShown = true;
        SettingsManager.getSettings("FLYSETTING").putBoolean(KEY_GUIDE_SHOWN, true);
    }
}
