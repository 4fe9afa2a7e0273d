package com.iflytek.readassistant.dependency.base.event;

/**
 * 从分享入口进入应用的事件（粘性事件）
 */
public final class ShareEnterEvent {
}
