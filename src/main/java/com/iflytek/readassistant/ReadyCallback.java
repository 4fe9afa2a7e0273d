/*
 * Runs when statistics are ready; it initialises StatisticsManager and then sends the events
 * recorded so far.
 */
package com.iflytek.readassistant;

import com.iflytek.readassistant.dependency.statisitics.event.StatisticsManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 统计模块初始化完成后在后台执行：提交已记录的统计事件
 */
final class ReadyCallback implements Runnable {

    ReadyCallback(AppLoadHandler handler) {
    }

    @Override
    public void run() {
        Logger.info("AppLoader", "statistics ready");
        // init is called before flush, in that order.
        StatisticsManager.init();
        StatisticsManager.flush();
    }
}
