/*
 * An event with no payload; HomeInitRunnable posts it on the global bus after the splash event.
 */
package com.iflytek.readassistant.biz.home;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 刷新首页（按当前页重设状态栏等窗口配置）
 */
public final class HomeRefreshEvent extends RouteEvent {

    public HomeRefreshEvent() {
        super("000000", null);
    }
}
