/*
 * Immutable holder of the source id attached when a book is added to the shelf.
 */
package com.iflytek.readassistant.route.data.model;

/**
 * 加入书架的书籍的来源信息（用于统计跟踪）
 */
public class SourceInfo {
    /**
     * 来源id
     */
    private final String id;

    public SourceInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
