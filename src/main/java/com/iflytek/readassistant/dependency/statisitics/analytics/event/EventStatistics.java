/*
 * Static helper with no state; onEvent passes the event id straight to
 * StatisticsRecorder.recordEvent, which only logs it.
 */
package com.iflytek.readassistant.dependency.statisitics.analytics.event;

import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;

/**
 * 事件统计：交给StatisticsRecorder
 */
public final class EventStatistics {

    private EventStatistics() {
    }

    public static void onEvent(String eventId) {
        StatisticsRecorder.recordEvent(eventId);
    }
}
