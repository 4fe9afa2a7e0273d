/*
 * Carries the home tab to return to; the index is fixed at construction, read back through
 * getTabIndex, and sent with the same constant RouteEvent code.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 回到首页的某个标签页；回到文档标签（0）时显示“我的听单”
 */
public class ReturnToDocumentEvent extends RouteEvent {

    private final int tabIndex;

    public ReturnToDocumentEvent(int tabIndex) {
        super("000000", null);
        this.tabIndex = tabIndex;
    }

    /**
     * 首页标签序号
     */
    public int getTabIndex() {
        return tabIndex;
    }
}
