/* Stand-in for the maker's shared library (com.iflytek.ys): start-up time marks, logged with the time since
 * the previous mark of the same group. */
package com.iflytek.ys.common.startup;

import android.os.SystemClock;

import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动计时：每次mark输出该组距上一次mark的耗时
 */
public final class StartupTimer {
    private static final String TAG = "StartupTimer";
    private static final Map<String, Long> LAST_MARKS = new HashMap<String, Long>();

    private StartupTimer() {
    }

    /**
     * 记录组group的一个时间点
     */
    public static void mark(String group, String label) {
        long now = SystemClock.elapsedRealtime();
        Long last;
        synchronized (LAST_MARKS) {
            last = LAST_MARKS.put(group, now);
        }
        Logger.debug(TAG, "[" + group + "] " + label + (last == null ? "" : ", +" + (now - last) + "ms"));
    }
}
