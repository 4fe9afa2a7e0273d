/*
 * Immutable holder of one summary text for a book or document, fixed at construction.
 */
package com.iflytek.readassistant.route.data.entity;

/**
 * 书籍或文档的摘要
 */
public class ContentSummary {
    /**
     * 摘要文本
     */
    private final String content;

    public ContentSummary(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
