/*
 * Idle handler that runs HomeDelayedInit synchronously on the thread whose message queue went
 * idle, the first time that queue has nothing to do.
 */
package com.iflytek.readassistant.biz.home.main.helper;

import android.os.MessageQueue;

/**
 * 主线程空闲时执行首页的延后初始化，只执行一次
 */
final class HomeIdleHandler implements MessageQueue.IdleHandler {

    final HomeCommonHelper helper;

    HomeIdleHandler(HomeCommonHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean queueIdle() {
        new HomeDelayedInit(helper).run();
        // 返回false，执行一次后移除
        return false;
    }
}
