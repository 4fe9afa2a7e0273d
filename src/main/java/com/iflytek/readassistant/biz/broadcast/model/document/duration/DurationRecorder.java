/*
 * Accumulates listening time in FLYSETTING. onListenBegin stores a session start in memory and in
 * settings; onListenEnd adds the elapsed span to KEY_LISTEN_DURATION and clears the stored start.
 * All methods synchronize on the class, so begin and end calls from different threads do not
 * interleave.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.duration;

import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 收听时长记录：累计本机朗读的时长（毫秒），保存在设置KEY_LISTEN_DURATION中。
 * 朗读开始、结束由事件源（EventSourceHolder）告知；正在进行的一段的开始时间也保存在设置中，
 * 进程在朗读中退出时由DurationInitializer在下次启动时处理
 */
public final class DurationRecorder {

    private static final String TAG = "DurationRecorder";

    static final String KEY_LISTEN_DURATION = "com.iflytek.readassistant.listenreader.KEY_LISTEN_DURATION";

    static final String KEY_SESSION_START = "com.iflytek.readassistant.listenreader.KEY_LISTEN_SESSION_START";

    /**
     * 正在进行的一段的开始时间，没有在朗读时为0
     */
    private static long sessionStart;

    private DurationRecorder() {
    }

    /**
     * 启动时初始化：当前没有在朗读
     */
    public static synchronized void init() {
        sessionStart = 0;
        Logger.d(TAG, "init() total = " + SettingsManager.getSettings("FLYSETTING").getLong(KEY_LISTEN_DURATION, 0L));
    }

    /**
     * 朗读开始或恢复；已在计时的不重新开始
     */
    public static synchronized void onListenBegin(long now) {
        // Repeated begins keep the first start, so a resume while already counting does not
        // shorten the span.
        if (sessionStart == 0) {
            sessionStart = now;
            // Persisted so that a later launch can find and drop a session that never ended.
            SettingsManager.getSettings("FLYSETTING").putLong(KEY_SESSION_START, now);
        }
    }

    /**
     * 朗读暂停、停止、完成或出错：把这一段的时长计入总时长
     */
    public static synchronized void onListenEnd(long now) {
        // An end without a begin, or a second end, adds nothing.
        if (sessionStart == 0) {
            return;
        }
        // Clamped at 0 if now precedes the start. For example, a start of 1000 and an end of 61000
        // add 60000 ms.
        long duration = Math.max(0, now - sessionStart);
        sessionStart = 0;
        long total = SettingsManager.getSettings("FLYSETTING").getLong(KEY_LISTEN_DURATION, 0L) + duration;
        SettingsManager.getSettings("FLYSETTING").putLong(KEY_LISTEN_DURATION, total);
        SettingsManager.getSettings("FLYSETTING").remove(KEY_SESSION_START);
        Logger.d(TAG, "onListenEnd() duration = " + duration + ", total = " + total);
    }
}
