/*
 * Immutable wrapper around a single book id, set once in the constructor and only read back.
 */
package com.iflytek.readassistant.route.common.entities;

/**
 * 书城中的书籍信息（用于统计跟踪）
 */
public class BookInfo {
    /**
     * 书籍id
     */
    private final String id;

    public BookInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
