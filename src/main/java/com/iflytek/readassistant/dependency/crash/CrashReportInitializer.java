package com.iflytek.readassistant.dependency.crash;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 崩溃采集初始化：未捕获的异常记入crash统计日志，再交给原来的处理器
 */
final class CrashReportInitializer {
    private static boolean initialized;

    private CrashReportInitializer() {
    }

    static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                try {
                    StringWriter stack = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(stack));
                    JSONObject crash = new JSONObject();
                    crash.put("thread", thread.getName());
                    crash.put("exception", throwable.getClass().getName());
                    crash.put("msg", String.valueOf(throwable.getMessage()));
                    crash.put("stack", stack.toString());
                    crash.put("time", System.currentTimeMillis());
                    DataStatisticsHelper.recordCrashLog(crash.toString());
                } catch (Exception e) {
                    Logger.error("CrashReportInitializer", "uncaughtException()| record failed", e);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
