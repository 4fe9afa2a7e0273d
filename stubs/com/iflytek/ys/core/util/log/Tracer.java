/* Stand-in for the maker's shared library (com.iflytek.ys): traces a stretch of code and logs how long it took. */
package com.iflytek.ys.core.util.log;

import android.os.SystemClock;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 耗时跟踪：begin与end成对调用（可嵌套，按线程分别记录），end时以debug级别输出耗时
 */
public final class Tracer {
    private static final String TAG = "Tracer";
    private static final ThreadLocal<Deque<Object[]>> SECTIONS = new ThreadLocal<Deque<Object[]>>() {
        @Override
        protected Deque<Object[]> initialValue() {
            return new ArrayDeque<Object[]>();
        }
    };

    private Tracer() {
    }

    public static void begin(String name) {
        SECTIONS.get().push(new Object[]{name, SystemClock.elapsedRealtime()});
    }

    public static void end() {
        Object[] section = SECTIONS.get().poll();
        if (section != null) {
            long cost = SystemClock.elapsedRealtime() - (Long) section[1];
            Logger.debug(TAG, section[0] + " cost " + cost + "ms");
        }
    }
}
