/*
 * Constant holder for history display modes; it cannot be instantiated.
 */
package com.iflytek.readassistant.biz.search.request;

/**
 * 搜索历史的显示模式
 */
public final class SearchMode {
    /**
     * 默认模式
     */
    public static final int DEFAULT = 0;

    private SearchMode() {
    }
}
