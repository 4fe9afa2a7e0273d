/*
 * Keeps one SynthesizeMonitorHelper per monitor key, created on first use, and forwards each
 * record to the helper for its key. uploadAll walks every helper created so far and sends it the
 * flush message. All state lives in the static map, so the static methods work whether or not
 * getInstance was ever called.
 */
package com.iflytek.readassistant.biz.b.monitor;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用的补充监听信息的工具类
 */
public class MonitorManager {

    private static MonitorManager instance;
    /**
     * A key gets an entry only after its first addMonitorInfo, so uploadAll reaches only keys that
     * have been used.
     */
    private static Map<String, SynthesizeMonitorHelper> helperMap = new HashMap<>(2);

    public static MonitorManager getInstance() {
        if (instance == null) {
            synchronized (MonitorManager.class) {
                if (instance == null) {
                    instance = new MonitorManager();
                }
            }
        }
        return instance;
    }

    private MonitorManager() {

    }

    /**
     * The second lookup inside the lock lets two threads that both miss on the same key end up
     * sharing one helper.
     */
    private static SynthesizeMonitorHelper getOrCreateHelper(String monitorKey) {
        SynthesizeMonitorHelper helper = helperMap.get(monitorKey);
        if (helper == null) {
            synchronized (SynthesizeMonitorHelper.class) {
                helper = helperMap.get(monitorKey);
                if (helper == null) {
                    helper = new SynthesizeMonitorHelper(monitorKey);
                    helperMap.put(monitorKey, helper);
                }
            }
        }

        return helper;
    }

    public static void addMonitorInfo(String monitorKey, MonitorInfo monitorInfo) {
        getOrCreateHelper(monitorKey).addMonitorInfo(monitorInfo);
    }

    public static void uploadAll() {
        for (SynthesizeMonitorHelper synthesizeMonitorHelper : helperMap.values()) {
            synthesizeMonitorHelper.flushMemoryCache();
        }
    }
}
