/*
 * Fluent builder for string event parameters: put calls chain on one map, and build returns a
 * copy, so the builder can keep going after a build without changing maps already handed out.
 */
package com.iflytek.readassistant.dependency.statisitics.drip;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计事件附加参数的构建
 */
public final class DripEventBuilder {
    private final Map<String, String> params = new HashMap<>();

    private DripEventBuilder() {
    }

    public static DripEventBuilder create() {
        return new DripEventBuilder();
    }

    /**
     * 加入一个参数，值为null时记为空串
     */
    public DripEventBuilder put(String key, String value) {
        // A repeated key replaces the earlier value.
        params.put(key, value == null ? "" : value);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(params);
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
