/*
 * Decides whether a speaker is offline, installed, or offline but not yet usable, and shows the
 * dialog that gates downloads.
 */
package com.iflytek.readassistant.biz.offline.util;

import android.app.Activity;

import com.iflytek.readassistant.biz.broadcast.offline.OfflineSpeakerSupport;
import com.iflytek.readassistant.biz.offline.engine.OfflineEngineResource;
import com.iflytek.readassistant.biz.offline.voice.RoleResourceHelper;
import com.iflytek.readassistant.dependency.dialog.AlertDialogBuilder;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 离线发音人的判断与下载确认
 */
public final class OfflineHelper {

    private OfflineHelper() {
    }

    public static boolean isOfflineSpeaker(SpeakerInfo speakerInfo) {
        return OfflineSpeakerSupport.isOfflineSpeaker(speakerInfo);
    }

    /**
     * 离线发音人的资源（及离线引擎的通用资源）是否已下载安装
     */
    public static boolean isDownloaded(SpeakerInfo speakerInfo) {
        // Both the common engine resource and the speaker's voice resource must be installed. For
        // example, a speaker file present without common.jet still counts as not downloaded. A
        // null speaker gives false.
        return speakerInfo != null && OfflineEngineResource.isInstalled()
                && RoleResourceHelper.isInstalled(speakerInfo.getVoiceName());
    }

    /**
     * 是离线发音人、但资源未安装而不能使用
     */
    public static boolean needsUpdate(SpeakerInfo speakerInfo) {
        // True only for offline speakers missing either resource. Since isDownloaded(null) is
        // false, a null speaker's result rests on isOfflineSpeaker alone.
        return isOfflineSpeaker(speakerInfo) && !isDownloaded(speakerInfo);
    }

    /**
     * 下载离线发音人前提示会消耗流量，确认后执行callback
     */
    public static void confirmDownload(Activity activity, Runnable callback) {
        // The callback is wrapped in DownloadConfirmAction, so it runs only from that action's
        // confirm handler and never directly from this method.
        new AlertDialogBuilder()
                .setMessage("离线语音包需要下载，将消耗一定流量，确定下载吗？")
                .setNegativeText("取消")
                .setPositiveText("下载")
                .setListener(new DownloadConfirmAction(callback)).build().show(activity);
    }
}
