/* Stand-in for the maker's shared library (com.iflytek.ys): the application context that the
 * library's static helpers (settings, device info) work on. */
package com.iflytek.ys.core.util.system;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 提供应用上下文：当前进程的Application（ActivityThread.currentApplication）。
 * 每次调用都重新获取，不缓存，进程中的Application换了也能取到新的
 */
public final class ContextHolder {

    private ContextHolder() {
    }

    /**
     * 获取应用上下文，进程中还没有Application时抛出IllegalStateException
     */
    public static Context getContext() {
        Context context = null;
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getMethod("currentApplication");
            context = (Context) method.invoke(null);
        } catch (Exception e) {
            context = null;
        }
        if (context == null) {
            throw new IllegalStateException("no application in this process");
        }
        return context;
    }
}
