package com.iflytek.readassistant.biz.splash.presenter;

/**
 * 开屏页：开屏结束时进入首页
 */
public interface SplashView {

    /**
     * 开屏结束
     */
    void onSplashFinish();
}
