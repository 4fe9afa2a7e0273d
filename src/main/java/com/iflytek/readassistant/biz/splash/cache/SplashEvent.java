/*
 * Route event that always carries the code "000000" and no description. Its flag starts false,
 * setShown sets it, and nothing clears it.
 */
package com.iflytek.readassistant.biz.splash.cache;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 开屏（或新手引导）结束事件，首页收到后处理等待中的意图、检查版本、请求运营提示
 */
public final class SplashEvent extends RouteEvent {

    /**
     * 开屏是否已经消失
     */
    private boolean shown;

    public SplashEvent() {
        super("000000", null);
    }

    /**
     * 标记开屏已经消失
     */
    public void setShown() {
        this.shown = true;
    }

    public boolean isShown() {
        return shown;
    }
}
