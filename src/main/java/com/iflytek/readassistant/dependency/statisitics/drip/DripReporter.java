/*
 * Static entry that passes operation events to DataStatisticsHelper, with or without extras.
 */
package com.iflytek.readassistant.dependency.statisitics.drip;

/**
 * 操作事件上报，交给DataStatisticsHelper记录
 */
public final class DripReporter {

    private DripReporter() {
    }

    /**
     * 上报操作事件
     */
    public static void report(String eventName) {
        DataStatisticsHelper.recordOpEvent(eventName);
    }

    /**
     * 上报带参数的操作事件
     *
     * @param params 附加参数，可为null
     */
    public static void reportWithParams(String eventName, DripMap params) {
        // Null params reach DataStatisticsHelper as null; otherwise a copy of the DripMap's
        // entries is passed.
        DataStatisticsHelper.recordOpEventWithExtras(eventName, params == null ? null : params.toMap());
    }
}
