/*
 * Receives the success flag once an offline resource install attempt ends.
 */
package com.iflytek.readassistant.biz.offline.engine;

/**
 * 离线资源安装结果，在主线程上回调
 */
public interface InstallListener {

    void onInstallFinished(boolean success);
}
