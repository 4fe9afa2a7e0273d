/*
 * Keeps one process-wide flag for whether the splash page is on screen, held in a lazily created
 * singleton.
 */
package com.iflytek.readassistant.biz.splash.cache;

/**
 * 开屏页的显示状态
 */
public final class SplashCache {

    private static volatile SplashCache instance;

    /**
     * 开屏页是否正在显示
     */
    private volatile boolean showing;

    private SplashCache() {
    }

    public static SplashCache getInstance() {
        if (instance == null) {
            // Double-checked locking: the lock lets only one instance be created, and the volatile
            // field makes readers see the fully built instance.
            synchronized (SplashCache.class) {
                if (instance == null) {
                    instance = new SplashCache();
                }
            }
        }
        return instance;
    }

    public void setSplashShowing(boolean showing) {
        this.showing = showing;
    }

    public boolean isShowing() {
        return showing;
    }
}
