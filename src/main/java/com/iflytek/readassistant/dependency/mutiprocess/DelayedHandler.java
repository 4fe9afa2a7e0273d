package com.iflytek.readassistant.dependency.mutiprocess;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * 后台服务的延时任务Handler，弱引用持有服务
 */
final class DelayedHandler extends Handler {
    final WeakReference<BackgroundService> serviceRef;

    DelayedHandler(BackgroundService service) {
        super(Looper.getMainLooper());
        serviceRef = new WeakReference<>(service);
    }
}
