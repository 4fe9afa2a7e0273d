/*
 * Immutable pair of an event type and its payload, built by ProcessListener and passed to
 * BackgroundService.handleMonitor.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import com.iflytek.readassistant.dependency.event.SystemEventType;

/**
 * 后台进程监听到的一次系统事件
 */
final class MonitorInfo {
    /**
     * 事件类型
     */
    final SystemEventType type;
    /**
     * 事件对象
     */
    final Object data;

    MonitorInfo(SystemEventType type, Object data) {
        this.type = type;
        this.data = data;
    }
}
