/*
 * Wraps an optional book for a store list entry; with no setter or constructor here, contentSource
 * stays null unless set outside these methods.
 */
package com.iflytek.readassistant.route.common.entities;

/**
 * 书城列表中的一项
 */
public class ContentItem {
    /**
     * 书籍，非书籍项为null
     */
    private ContentSource contentSource;

    public ContentSource getContentSource() {
        return contentSource;
    }
}
