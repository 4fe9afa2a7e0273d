/*
 * Runnable that tells BackgroundService to start monitoring the given service; posting it with a
 * delay delays that start.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

/**
 * 后台服务启动后延时开始监听系统事件
 */
final class DelayedStartTask implements Runnable {
    final BackgroundService service;

    DelayedStartTask(BackgroundService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        BackgroundService.startMonitor(service);
    }
}
