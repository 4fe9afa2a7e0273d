/*
 * Carries no data beyond the fixed code passed to RouteEvent; listeners act on its arrival alone.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 听单项或听单经批量管理（删除、改名）后发生变化，在DOCUMENT_LIST频道发出
 */
public class ItemsChangedEvent extends RouteEvent {

    public ItemsChangedEvent() {
        super("000000", null);
    }
}
