/* Stand-in for the maker's shared library (com.iflytek.ys): logging facade over android.util.Log. */
package com.iflytek.ys.core.util.log;

import android.util.Log;

/**
 * 日志工具，按级别输出到android.util.Log。d/i/w/e是debug/info/warn/error的简写，与android.util.Log同名
 */
public final class Logger {
    private static volatile boolean debugMode = true;
    private static volatile String tagPrefix = "";

    private Logger() {
    }

    /**
     * 是否输出调试日志，调用方用它跳过拼接日志文本
     */
    public static boolean isDebugEnabled() {
        return debugMode;
    }

    /**
     * 设置调试模式，关闭后不再输出verbose和debug级别的日志；默认开启
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * 设置加在每个tag前的前缀，如"Ra_"
     */
    public static void setTagPrefix(String prefix) {
        tagPrefix = prefix == null ? "" : prefix;
    }

    private static String tag(String tag) {
        return tagPrefix + tag;
    }

    public static void verbose(String tag, String msg, Throwable tr) {
        if (debugMode) {
            Log.v(tag(tag), String.valueOf(msg), tr);
        }
    }

    public static void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        if (debugMode) {
            Log.d(tag(tag), String.valueOf(msg), tr);
        }
    }

    public static void d(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void info(String tag, String msg) {
        info(tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable tr) {
        Log.i(tag(tag), String.valueOf(msg), tr);
    }

    public static void i(String tag, String msg) {
        info(tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Log.w(tag(tag), String.valueOf(msg), tr);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg, null);
    }

    public static void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag(tag), String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }
}
