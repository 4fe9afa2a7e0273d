/* Stand-in for the maker's shared library (com.iflytek.ys): the main thread's Handler and one shared
 * background Handler. */
package com.iflytek.ys.core.thread;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 线程工具
 */
public final class ThreadHelper {
    private static Handler backgroundHandler;

    private ThreadHelper() {
    }

    /**
     * 主线程的Handler
     */
    public static Handler getHandler() {
        return MainThread.getHandler();
    }

    /**
     * 公共后台线程的Handler，任务按提交顺序逐个执行
     */
    public static synchronized Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("ThreadHelper-background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }
}
