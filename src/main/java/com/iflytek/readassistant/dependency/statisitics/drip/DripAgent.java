/*
 * Static entry for operation events that forwards each event to DataStatisticsHelper.
 */
package com.iflytek.readassistant.dependency.statisitics.drip;

/**
 * 操作事件统计，交给DataStatisticsHelper记录
 */
public final class DripAgent {

    private DripAgent() {
    }

    /**
     * 记录操作事件
     */
    public static void recordOpEvent(String eventName) {
        DataStatisticsHelper.recordOpEvent(eventName);
    }

    /**
     * 记录带参数的操作事件
     *
     * @param params 附加参数，可为null
     */
    public static void recordEvent(String eventName, DripParams params) {
        // A null params is passed on as null; otherwise a copy of its map is sent, so later put
        // calls on params don't change the recorded event.
        DataStatisticsHelper.recordOpEventWithExtras(eventName, params == null ? null : params.toMap());
    }
}
