/*
 * Event listing the removed ContentSource items as a read-only list.
 */
package com.iflytek.readassistant.biz.novel.controller.event;

import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.common.entities.ContentSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 书架中的书籍或文档已删除，在NOVEL频道发出
 */
public final class NovelItemsRemovedEvent extends RouteEvent {

    private final List<ContentSource> removedItems;

    public NovelItemsRemovedEvent(ContentSource... removedItems) {
        super("000000", null);
        // Arrays.asList wraps the varargs array without copying it. No arguments gives an empty
        // list, and an explicit null array gives the empty list too, so the getter never returns
        // null.
        this.removedItems = removedItems == null ? Collections.<ContentSource>emptyList()
                : Collections.unmodifiableList(Arrays.asList(removedItems));
    }

    /**
     * 已删除的项，不为null
     */
    public List<ContentSource> getRemovedItems() {
        return removedItems;
    }
}
