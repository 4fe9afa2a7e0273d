/* Stand-in for the maker's shared library (com.iflytek.ys): the start time of a cold launch, taken from the
 * process start time. */
package com.iflytek.ys.core.util.log;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

/**
 * 冷启动时间记录：冷启动的开始时间即本进程的启动时间。每个进程只测一次，清除后返回-1
 */
public final class LaunchTimeRecorder {
    private static boolean cleared;

    private LaunchTimeRecorder() {
    }

    /**
     * 冷启动开始的时间（System.currentTimeMillis的时间），已清除或系统不提供进程启动时间（Android 7.0以下）时为-1
     */
    public static synchronized long getColdLaunchTime(Context context) {
        if (cleared || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return -1;
        }
        long sinceStart = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
        return System.currentTimeMillis() - sinceStart;
    }

    /**
     * 清除冷启动时间，之后getColdLaunchTime返回-1
     */
    public static synchronized void clearColdLaunchTime(Context context) {
        cleared = true;
    }
}
