package com.iflytek.readassistant.dependency.event;

/**
 * 系统事件类型
 * 
 * 
 */
public enum SystemEventType {
    /* 手机事件 */
    phone,

    /* 屏幕事件 */
    screen,

    /* 网络事件 */
    network,

    /* 粘贴板事件 */
    clipboard
}
