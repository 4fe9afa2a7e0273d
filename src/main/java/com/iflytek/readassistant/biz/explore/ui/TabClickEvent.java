/*
 * Immutable event carrying only the clicked tab's type; the RouteEvent arguments are fixed, so
 * receivers tell clicks apart by getType.
 */
package com.iflytek.readassistant.biz.explore.ui;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 文章页的标签被点击，在EXPLORE通道上发出
 */
public final class TabClickEvent extends RouteEvent {
    /**
     * TabType中的类型
     */
    private final int type;

    public TabClickEvent(int type) {
        super("000000", null);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
