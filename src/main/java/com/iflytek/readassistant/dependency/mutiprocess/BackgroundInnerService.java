/*
 * A service that refuses binding and returns START_STICKY, so the system recreates it after
 * killing it; it does no work of its own.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 后台进程内的辅助服务，由BackgroundService在API 18及以上启动，与其同进程常驻
 */
public final class BackgroundInnerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
