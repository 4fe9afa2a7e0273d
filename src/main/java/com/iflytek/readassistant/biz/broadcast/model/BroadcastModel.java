package com.iflytek.readassistant.biz.broadcast.model;

/**
 * 播报模块的数据
 */
public interface BroadcastModel {

    /**
     * 从服务端更新朗读引擎配置
     */
    void updateConfig();
}
