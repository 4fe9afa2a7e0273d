/* Stand-in for the maker's shared library (com.iflytek.ys): formats play times. */
package com.iflytek.ys.core.util.common;

import java.util.Locale;

/**
 * 时间格式化
 */
public final class TimeFormatUtils {

    private TimeFormatUtils() {
    }

    /**
     * 毫秒时长格式化为"分:秒"，满一小时时为"时:分:秒"，如90000得"01:30"，3723000得"1:02:03"；负数按0
     */
    public static String formatDuration(long durationMillis) {
        long totalSeconds = Math.max(0, durationMillis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
