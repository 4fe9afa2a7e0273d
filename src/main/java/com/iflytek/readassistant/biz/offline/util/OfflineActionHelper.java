/*
 * Runs a speaker action at once when the speaker is already downloaded, and otherwise only through
 * the download confirmation dialog.
 */
package com.iflytek.readassistant.biz.offline.util;

import android.app.Activity;

/**
 * 离线发音人列表中的操作确认：下载前需确认，使用已下载的发音人不需要
 */
public final class OfflineActionHelper {

    private OfflineActionHelper() {
    }

    /**
     * @param callback 操作，确认后执行；它的speaker已下载时直接执行
     */
    public static void confirm(Activity activity, SpeakerAction callback) {
        // callback must not be null, since its speaker is read first.
        if (OfflineHelper.isDownloaded(callback.getSpeaker())) {
            callback.run();
        } else {
            OfflineHelper.confirmDownload(activity, callback);
        }
    }
}
