package com.iflytek.readassistant.dependency.monitor.activity;

/**
 * 应用可见性监听：第一个页面可见时、最后一个页面不可见时回调（主线程）
 */
public interface ActivityVisibilityListener {

    /**
     * @param visible true为应用进入前台，false为退到后台
     */
    void onVisibilityChanged(boolean visible);
}
