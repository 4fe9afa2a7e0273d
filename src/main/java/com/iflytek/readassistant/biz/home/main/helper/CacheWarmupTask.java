/*
 * Runnable whose run asks GlobalConfigHelper to check the global configuration and request it when
 * needed.
 */
package com.iflytek.readassistant.biz.home.main.helper;

import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;

final class CacheWarmupTask implements Runnable {

    final HomeDelayedInit owner;

    CacheWarmupTask(HomeDelayedInit owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        //检查全局配置
        GlobalConfigHelper.getInstance().checkAndRequest();
    }

}
