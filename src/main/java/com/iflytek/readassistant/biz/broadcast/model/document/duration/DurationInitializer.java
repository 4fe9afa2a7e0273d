/*
 * Clears a session start left in FLYSETTING by a process that ended while reading, so that span is
 * never added to the total.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.duration;

import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 收听时长的启动处理：上次进程在朗读中退出时留下了未结束的一段，它的结束时间无从得知，不计入总时长，丢弃
 */
public final class DurationInitializer {

    private DurationInitializer() {
    }

    public static void init() {
        long start = SettingsManager.getSettings("FLYSETTING").getLong(DurationRecorder.KEY_SESSION_START, 0L);
        // A missing key reads as 0, which leaves nothing to drop.
        if (start > 0) {
            Logger.d("DurationRecorder", "init() drop unfinished session started at " + start);
            SettingsManager.getSettings("FLYSETTING").remove(DurationRecorder.KEY_SESSION_START);
        }
    }
}
