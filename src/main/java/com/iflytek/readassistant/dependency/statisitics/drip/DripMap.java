/*
 * Chainable holder of string event parameters for DripReporter.reportWithParams; add stores into
 * one map, and toMap, visible only in this package, hands out a copy.
 */
package com.iflytek.readassistant.dependency.statisitics.drip;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计事件的附加参数
 */
public final class DripMap {
    private final Map<String, String> params = new HashMap<>();

    private DripMap() {
    }

    public static DripMap newInstance() {
        return new DripMap();
    }

    /**
     * 加入一个参数，值为null时记为空串
     */
    public DripMap add(String key, String value) {
        // Adding the same key twice keeps the last value added.
        params.put(key, value == null ? "" : value);
        return this;
    }

    Map<String, String> toMap() {
        return new HashMap<>(params);
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
