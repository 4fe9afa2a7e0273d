package com.iflytek.readassistant.route.module;

/**
 * 播报模块
 */
public interface RouteModule {

    /**
     * 模块初始化
     */
    void init();

    /**
     * 更新朗读引擎配置
     */
    void updateEngineConfig();
}
