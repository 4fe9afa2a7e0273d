package com.iflytek.readassistant.route.config;

/**
 * 配置路由：服务端下发的全局配置
 */
public interface ConfigRouter {

    /**
     * 配置模块初始化
     */
    void init();

    /**
     * 读取配置项
     *
     * @param key          配置项名
     * @param oldKey       旧版本中保存该配置的本地键
     * @param defaultValue 没有配置时的值
     */
    String getConfig(String key, String oldKey, String defaultValue);
}
