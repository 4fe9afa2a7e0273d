/*
 * An immutable event that carries only the clicked tab index, in a public final field; the base
 * event gets the same fixed arguments as HomeRefreshEvent.
 */
package com.iflytek.readassistant.biz.home;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 首页底部标签被点击，在HOME通道上发出；tabIndex为-1时表示再次点击了当前的兴趣探索标签
 */
public final class HomeTabClickEvent extends RouteEvent {
    public final int tabIndex;

    public HomeTabClickEvent(int tabIndex) {
        super("000000", null);
        this.tabIndex = tabIndex;
    }
}
