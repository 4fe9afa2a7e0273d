/*
 * Carries no column data, so a receiver must read the list from ColumnManager.
 */
package com.iflytek.readassistant.biz.column.request;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 栏目列表有更新（在COLUMN频道上发出）
 */
public final class ColumnsChangedEvent extends RouteEvent {

    public ColumnsChangedEvent() {
        super("000000", "");
    }
}
