/*
 * Implements PassportRouter with an init that only writes a debug log line.
 */
package com.iflytek.readassistant.route.passport;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 通行证路由：登录状态由会话管理（UserSessionManagerImpl）保存，通行证SDK初始化后这里没有要做的
 */
public final class PassportModuleImpl implements PassportRouter {

    @Override
    public void init() {
        Logger.d("PassportModuleImpl", "init()");
    }
}
