/*
 * Runs the home page's deferred start-up work: when invoked it logs and hands a CacheWarmupTask to
 * the shared TaskExecutor instead of doing the work on the calling thread.
 */
package com.iflytek.readassistant.biz.home.main.helper;

import com.iflytek.ys.core.task.TaskExecutor;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 首页空闲后的延后初始化：在后台检查全局配置
 */
final class HomeDelayedInit implements Runnable {

    final HomeCommonHelper helper;

    HomeDelayedInit(HomeCommonHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        Logger.debug("HomeCommonHelper", "delayed init");
        // The task receives this runnable, and through it the HomeCommonHelper passed to the
        // constructor.
        TaskExecutor.getInstance().execute(new CacheWarmupTask(this));
    }
}
