/*
 * Immutable page of store items with a has-more flag.
 */
package com.iflytek.readassistant.biz.data.model;

import com.iflytek.readassistant.route.common.entities.ContentItem;

import java.util.Collections;
import java.util.List;

/**
 * 书城列表的一页：本页的书籍项和是否还有下一页
 */
public class PageResult {

    private final List<ContentItem> items;

    private final boolean hasMore;

    public PageResult(List<ContentItem> items, boolean hasMore) {
        // A null list becomes an empty immutable list, so getItems is never null; a non-null list
        // is stored as given, not copied.
        this.items = items == null ? Collections.<ContentItem>emptyList() : items;
        this.hasMore = hasMore;
    }

    /**
     * 本页的项，不为null
     */
    public List<ContentItem> getItems() {
        return items;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
