/*
 * Static helper with no state that forwards an event id to StatisticsRecorder.recordEvent, which
 * writes it to the log.
 */
package com.iflytek.readassistant.dependency.statisitics.analytics.event;

import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;

/**
 * 事件记录：交给StatisticsRecorder
 */
public final class EventRecorder {

    private EventRecorder() {
    }

    public static void record(String eventId) {
        StatisticsRecorder.recordEvent(eventId);
    }
}
