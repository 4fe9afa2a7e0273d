/* Stand-in for the maker's shared library (com.iflytek.ys): the main thread's Handler. */
package com.iflytek.ys.core.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程工具
 */
public final class MainThread {
    private static volatile Handler handler;

    private MainThread() {
    }

    /**
     * 获取主线程的Handler
     */
    public static Handler getHandler() {
        Handler current = handler;
        // 主Looper换了（如测试重建了主线程）时重新创建
        if (current == null || current.getLooper() != Looper.getMainLooper()) {
            current = new Handler(Looper.getMainLooper());
            handler = current;
        }
        return current;
    }
}
