/* Stand-in for the maker's shared library (com.iflytek.ys): time interval checks. */
package com.iflytek.ys.core.utils.lang;

/**
 * 时间工具
 */
public final class DateUtils {
    private static final long ONE_DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateUtils() {
    }

    /**
     * 两个毫秒时间相差是否不到一天（24小时）
     */
    public static boolean isWithinOneDay(long firstMillis, long secondMillis) {
        return Math.abs(firstMillis - secondMillis) < ONE_DAY_MILLIS;
    }
}
