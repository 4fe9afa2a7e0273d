/*
 * Static checks for reading through the offline engine. A speaker counts as offline only when its
 * engine string equals the constant. Offline reading is enabled only when the most recent speaker
 * is offline and both the shared engine resource and that speaker's voice resource are installed.
 * getSpeakerKey reuses the same test to mark offline speakers in statistics keys.
 */
package com.iflytek.readassistant.biz.broadcast.offline;

import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.offline.engine.OfflineEngineResource;
import com.iflytek.readassistant.biz.offline.voice.RoleResourceHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 离线朗读的判断：离线发音人使用离线引擎"purextts"，其资源下载安装后不联网也能朗读
 */
public final class OfflineSpeakerSupport {

    /** 离线引擎 */
    private static final String OFFLINE_ENGINE = "purextts";

    private OfflineSpeakerSupport() {
    }

    /**
     * 是否支持离线朗读：离线引擎的通用资源已安装
     */
    public static boolean isSupported() {
        return OfflineEngineResource.isInstalled();
    }

    /**
     * 当前是否能离线朗读：选择的是离线发音人，且离线引擎和该发音人的资源都已安装
     */
    public static boolean isOfflineEnabled() {
        SpeakerInfo speaker = SpeakerManager.getInstance().getRecentSpeaker();
        // The order matters. isOfflineSpeaker rejects a null speaker first, so getVoiceName is
        // only ever called on a non-null speaker.
        return isOfflineSpeaker(speaker) && isSupported() && RoleResourceHelper.isInstalled(speaker.getVoiceName());
    }

    /**
     * 是否为离线发音人
     */
    public static boolean isOfflineSpeaker(SpeakerInfo speakerInfo) {
        return speakerInfo != null && OFFLINE_ENGINE.equals(speakerInfo.getEngine());
    }

    /**
     * 统计中标识发音人的键：发音人名称，离线发音人加"_offline"
     */
    public static String getSpeakerKey(SpeakerInfo speakerInfo) {
        if (speakerInfo == null) {
            return "";
        }
        // Example: a voice name "x" from the offline engine gives "x_offline", and from any other
        // engine it gives "x".
        return isOfflineSpeaker(speakerInfo) ? speakerInfo.getVoiceName() + "_offline" : speakerInfo.getVoiceName();
    }
}
