package com.iflytek.readassistant.biz.version.presenter;

import com.iflytek.readassistant.biz.version.model.VersionInfo;

/**
 * 手动检查更新的结果监听
 */
public interface VersionCheckListener {

    /**
     * 检查已发出，等待结果
     */
    void onVersionCheckWaiting();

    /**
     * 检查成功（含不需更新的结果）
     */
    void onVersionCheckSuccess(VersionInfo versionInfo);

    /**
     * 检查失败
     */
    void onVersionCheckFail(String errorMessage);
}
