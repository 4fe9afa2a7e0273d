package com.iflytek.readassistant.dependency.statisitics.event.log;

import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;

/**
 * 事件日志：交给StatisticsRecorder
 */
public final class EventLogHelper {

    private EventLogHelper() {
    }

    public static void log(String eventId) {
        StatisticsRecorder.recordEvent(eventId);
    }
}
