/*
 * Facade for event statistics whose static methods forward events to StatisticsRecorder; the
 * singleton from getInstance holds no state. init only sets a flag and logs, and flush only logs,
 * so the order of calls does not change what is recorded.
 */
package com.iflytek.readassistant.dependency.statisitics.event;

import android.content.Context;

import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Map;

/**
 * 事件统计管理：事件交给StatisticsRecorder记录
 */
public final class StatisticsManager {
    private static final String TAG = "StatisticsManager";

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile StatisticsManager instance;

    private static volatile boolean initialized;

    private StatisticsManager() {
    }

    public static StatisticsManager getInstance() {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化，重复调用无影响
     */
    public static void init() {
        // After the first call the flag is true, and later calls do nothing.
        if (!initialized) {
            initialized = true;
            Logger.d(TAG, "init()");
        }
    }

    /**
     * 记录一次事件
     */
    public static void onEvent(Context context, String eventId) {
        StatisticsRecorder.recordEvent(eventId);
    }

    /**
     * 记录一次带参数的事件
     */
    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        // The params map goes to the recorder unchanged and may be null.
        StatisticsRecorder.recordEvent(eventId, params);
    }

    /**
     * 提交已记录的事件；事件不在本地缓存，没有要提交的
     */
    public static void flush() {
        Logger.d(TAG, "flush()");
    }
}
