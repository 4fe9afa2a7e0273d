/* Stand-in for the maker's shared library (com.iflytek.ys): date formatting helpers. */
package com.iflytek.ys.core.util.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public final class DateUtils2 {

    private DateUtils2() {
    }

    /**
     * 日期格式化所用的区域（数字为ASCII）
     */
    public static Locale getLocale() {
        return Locale.CHINA;
    }

    /**
     * 按pattern格式化毫秒时间，如format(0, "yyyy-MM-dd")
     */
    public static String format(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, getLocale()).format(new Date(timeMillis));
    }

    /**
     * 两个毫秒时间是否在本地时区的同一天
     */
    public static boolean isSameDay(long firstMillis, long secondMillis) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(firstMillis);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(secondMillis);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
