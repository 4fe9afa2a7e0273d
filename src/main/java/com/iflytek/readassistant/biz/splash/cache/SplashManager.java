/*
 * Combines the guide-page flag kept here with SplashCache's splash flag into one answer about
 * whether a launch screen covers the home page.
 */
package com.iflytek.readassistant.biz.splash.cache;

/**
 * 启动遮挡管理：开屏页或新手引导页盖在首页上时，首页不弹提示
 */
public final class SplashManager {

    private static volatile SplashManager instance;

    /**
     * 新手引导页是否正在显示
     */
    private volatile boolean guideShowing;

    private SplashManager() {
    }

    public static SplashManager getInstance() {
        if (instance == null) {
            synchronized (SplashManager.class) {
                if (instance == null) {
                    instance = new SplashManager();
                }
            }
        }
        return instance;
    }

    public void setGuideShowing(boolean guideShowing) {
        this.guideShowing = guideShowing;
    }

    /**
     * 开屏页或新手引导页是否正在显示
     */
    public boolean isShowing() {
        // True if either flag is set. For example, with the guide hidden but the splash still up,
        // the result is true.
        return guideShowing || SplashCache.getInstance().isShowing();
    }
}
