/*
 * Implements DataRouter with an init that only writes a debug log line.
 */
package com.iflytek.readassistant.route.data;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 数据管理路由：各数据在第一次使用时加载，初始化时没有要做的
 */
public final class DataModuleImpl implements DataRouter {

    @Override
    public void init() {
        Logger.d("DataModuleImpl", "init()");
    }
}
