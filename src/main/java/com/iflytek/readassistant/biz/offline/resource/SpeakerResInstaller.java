/*
 * Installs a speaker file by delegating to OfflineEngineInstaller.copy, so the same replace and
 * null rules apply.
 */
package com.iflytek.readassistant.biz.offline.resource;

import com.iflytek.readassistant.biz.offline.engine.OfflineEngineInstaller;

/**
 * 离线发音人资源的安装：把下载的资源文件复制为该发音人的资源文件
 */
final class SpeakerResInstaller {

    boolean install(String filePath, String targetPath) {
        return OfflineEngineInstaller.copy(filePath, targetPath);
    }
}
