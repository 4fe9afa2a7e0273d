package com.iflytek.readassistant.dependency.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间的显示文字（设备默认时区）：今天的为"HH:mm"，昨天的为"昨天"，今年更早的为"MM-dd"，往年的为"yyyy-MM-dd"
 */
public final class TimeFormatUtils {

    private TimeFormatUtils() {
    }

    /**
     * @param timeMillis 毫秒时间；不大于0时为""
     */
    public static String formatTime(long timeMillis) {
        if (timeMillis <= 0) {
            return "";
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayStart = today.getTimeInMillis();
        if (timeMillis >= todayStart) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(timeMillis);
        }
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (timeMillis >= yesterday.getTimeInMillis()) {
            return "昨天";
        }
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeMillis);
        if (time.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(timeMillis);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(timeMillis);
    }
}
