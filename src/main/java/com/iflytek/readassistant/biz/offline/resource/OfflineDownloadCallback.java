/*
 * Keeps one install helper for the common resource and one per speaker id, creating each lazily
 * and reusing it on later calls. Every install call replaces the helper's listener before
 * starting, so the latest caller gets the events. getDownloadTask and isInstalling only read these
 * helpers. They report null or false for speakers that were never installed.
 */
package com.iflytek.readassistant.biz.offline.resource;

import com.iflytek.readassistant.biz.offline.resource.listener.OfflineResListener;
import com.iflytek.readassistant.biz.offline.resource.listener.SpeakerResListener;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.entity.DownloadTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 离线资源的下载安装入口：通用资源一个安装过程，每个发音人各自一个安装过程（各自查询下载地址）
 */
public final class OfflineDownloadCallback {

    private OfflineCommonResHelper commonResHelper;

    // 发音人id -> 安装过程
    private final Map<String, OfflineSpeakerResInstallHelper> speakerHelpers =
            new HashMap<String, OfflineSpeakerResInstallHelper>();

    /**
     * 下载安装离线引擎的通用资源
     */
    public void installCommon(OfflineResListener listener) {
        // Created once and kept, so repeated requests reuse the same helper and its state.
        if (commonResHelper == null) {
            commonResHelper = new OfflineCommonResHelper();
        }
        commonResHelper.setListener(listener);
        commonResHelper.installCommonRes();
    }

    /**
     * 下载安装发音人资源
     */
    public void install(SpeakerInfo speaker, SpeakerResListener listener) {
        if (speaker == null) {
            return;
        }
        // Keyed by getSpeakerId, so two SpeakerInfo objects with the same id share one helper and
        // its download.
        OfflineSpeakerResInstallHelper helper = speakerHelpers.get(speaker.getSpeakerId());
        if (helper == null) {
            helper = new OfflineSpeakerResInstallHelper();
            speakerHelpers.put(speaker.getSpeakerId(), helper);
        }
        helper.setListener(listener);
        helper.installResource(speaker);
    }

    /**
     * 发音人资源的下载任务，还没有时为null
     */
    public DownloadTask getDownloadTask(SpeakerInfo speaker) {
        OfflineSpeakerResInstallHelper helper = speaker == null ? null : speakerHelpers.get(speaker.getSpeakerId());
        return helper == null ? null : helper.getDownloadTask();
    }

    /**
     * 发音人是否正在安装（查询地址、下载或安装中）
     */
    public boolean isInstalling(SpeakerInfo speaker) {
        OfflineSpeakerResInstallHelper helper = speaker == null ? null : speakerHelpers.get(speaker.getSpeakerId());
        // A null speaker or an unknown id reports false.
        return helper != null && helper.installing;
    }
}
