/*
 * Route interface for the passport module, declaring one init call.
 */
package com.iflytek.readassistant.route.passport;

/**
 * 通行证路由，在PassportSdk初始化之后初始化
 */
public interface PassportRouter {

    void init();
}
