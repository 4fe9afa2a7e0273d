/*
 * Signals that the shelf changed, with a fixed code; needScroll starts false and changes only
 * through setNeedScroll.
 */
package com.iflytek.readassistant.biz.novel.controller.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 书架列表有变化（添加、删除、更新），在NOVEL频道发出
 */
public final class NovelUpdateEvent extends RouteEvent {

    // 列表刷新后是否需要滚动到顶部
    private boolean needScroll;

    public NovelUpdateEvent() {
        super("000000", null);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }
}
