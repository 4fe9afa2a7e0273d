/*
 * Handler bound to the main looper, so its messages and runnables run on the main thread whichever
 * thread creates it.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.os.Handler;
import android.os.Looper;

/**
 * 后台服务的延时任务Handler，在主线程上执行
 */
final class DelayedHandler extends Handler {

    DelayedHandler(BackgroundService service) {
        super(Looper.getMainLooper());
    }
}
