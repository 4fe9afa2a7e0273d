/*
 * Immutable name-value pair; toString prints name=value, which is how each entry appears inside
 * UserAction's log text, for example subId=a.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

/**
 * 用户行为的一个条目（名称和值）
 */
public final class UserActionEntry {
    private final String name;
    private final String value;

    public UserActionEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
