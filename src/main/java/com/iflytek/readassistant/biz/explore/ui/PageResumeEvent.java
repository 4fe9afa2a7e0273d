/*
 * Carries no data; receivers react to its type alone, and the RouteEvent arguments are fixed.
 */
package com.iflytek.readassistant.biz.explore.ui;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 兴趣探索页中的页面回到前台，在UI通道上发出
 */
public final class PageResumeEvent extends RouteEvent {

    public PageResumeEvent() {
        super("000000", null);
    }
}
