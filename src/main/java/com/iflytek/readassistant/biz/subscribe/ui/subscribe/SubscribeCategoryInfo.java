/*
 * Immutable id-and-name pair for a subscription category. It is Serializable, so it can be put
 * into an Intent or Bundle, and toString prints both fields for log lines.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import java.io.Serializable;

/**
 * 订阅源分类
 */
public final class SubscribeCategoryInfo implements Serializable {
    /**
     * 分类id
     */
    private final String id;
    /**
     * 分类名称
     */
    private final String name;

    public SubscribeCategoryInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "SubscribeCategoryInfo{id='" + id + "', name='" + name + "'}";
    }
}
