/*
 * Adapts EventListener to BackgroundService: every event becomes a MonitorInfo and is handed to
 * handleMonitor with the service given at construction.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import com.iflytek.readassistant.dependency.event.EventListener;
import com.iflytek.readassistant.dependency.event.SystemEventType;

/**
 * 后台服务的系统事件监听：把每个事件交给服务转发到主进程
 */
public final class ProcessListener implements EventListener {
    final BackgroundService service;

    /**
     * @param mode 转发方式，0为经主进程服务转发
     */
    ProcessListener(BackgroundService service, byte mode) {
        this.service = service;
    }

    @Override
    public final void onEvent(SystemEventType eventType, Object eventObj) {
        // The payload passes through untouched; its type depends on the event.
        BackgroundService.handleMonitor(service, new MonitorInfo(eventType, eventObj));
    }
}
