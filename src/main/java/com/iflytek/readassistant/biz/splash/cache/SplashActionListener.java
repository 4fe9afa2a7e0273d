package com.iflytek.readassistant.biz.splash.cache;

/**
 * 开屏图上的点击
 */
public interface SplashActionListener {

    /**
     * 点击开屏图
     */
    void onImageClick();

    /**
     * 点击跳过
     */
    void onSkipClick();
}
