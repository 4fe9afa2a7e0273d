package com.iflytek.readassistant.dependency.statisitics.umeng;

/**
 * 友盟初始化完成回调
 */
public interface UmengInitCallback {

    /**
     * 友盟初始化完成，在执行初始化的线程上回调
     */
    void onInitComplete();
}
