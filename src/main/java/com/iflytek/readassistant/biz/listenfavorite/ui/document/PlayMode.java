package com.iflytek.readassistant.biz.listenfavorite.ui.document;

/**
 * 保存文档后的播放方式
 */
public enum PlayMode {
    /**
     * 播放并打开播放页
     */
    playForeground,
    /**
     * 在后台播放
     */
    playBackground,
    /**
     * 不播放
     */
    noPlay
}
