/*
 * End point that every statistics helper here calls: each method writes its arguments to the debug
 * log under one tag and returns. It holds no state, so calls in any order or from any thread have
 * the same effect.
 */
package com.iflytek.readassistant.dependency.statisitics.umeng;

import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;

import java.util.Map;

/**
 * 友盟事件统计
 * <p>
 * 友盟统计服务不可用，事件只记到日志里，不保存也不上传。
 */
public final class StatisticsRecorder {
    private static final String TAG = "StatisticsRecorder";

    private StatisticsRecorder() {
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        Logger.d(TAG, "init()");
    }

    /**
     * 记录一次事件
     *
     * @param eventId 事件id
     */
    public static void recordEvent(String eventId) {
        Logger.d(TAG, "recordEvent() eventId = " + eventId);
    }

    /**
     * 记录一次带参数的事件
     *
     * @param eventId 事件id
     * @param params  事件参数，可为null
     */
    public static void recordEvent(String eventId, Map<String, String> params) {
        // A null params map is logged as the text null.
        Logger.d(TAG, "recordEvent() eventId = " + eventId + ", params = " + params);
    }
}
