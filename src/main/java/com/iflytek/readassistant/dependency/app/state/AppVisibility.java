package com.iflytek.readassistant.dependency.app.state;

/**
 * 应用前后台状态，切换时由ActivityStack发到EventBusChannel.APP_STATE频道
 */
public enum AppVisibility {
    /** 有页面可见 */
    foreground,
    /** 所有页面都不可见 */
    background
}
