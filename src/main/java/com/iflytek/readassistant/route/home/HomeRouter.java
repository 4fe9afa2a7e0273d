/*
 * Route interface with one call, made when the home page is created.
 */
package com.iflytek.readassistant.route.home;

/**
 * 首页路由：首页创建时通知相关模块
 */
public interface HomeRouter {

    void handleHomeCreate();
}
