/*
 * Posts two events on the global bus, in this order: a splash event marked as shown, then a home
 * refresh. The splash event is built fresh each run, and setShown is called before posting, so
 * subscribers receive it already marked.
 */
package com.iflytek.readassistant.biz.home.main;

import com.iflytek.readassistant.biz.home.HomeRefreshEvent;
import com.iflytek.readassistant.biz.splash.cache.SplashEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 没有新手引导时，首页创建完成后通知开屏已结束（与引导页关闭时相同）：处理等待中的意图、检查版本，并刷新首页
 */
final class HomeInitRunnable implements Runnable {

    final Home home;

    HomeInitRunnable(Home home) {
        this.home = home;
    }

    @Override
    public void run() {
        Logger.d("Home", "HomeInitRunnable run()");
        SplashEvent event = new SplashEvent();
        event.setShown();
        EventBusHelper.getBus(EventBusChannel.GLOBAL).post(event);
        EventBusHelper.getBus(EventBusChannel.GLOBAL).post(new HomeRefreshEvent());
    }
}
