/*
 * Route interface for the data module, declaring a single init call.
 */
package com.iflytek.readassistant.route.data;

/**
 * 数据管理路由表
 */
public interface DataRouter {

    void init();
}
