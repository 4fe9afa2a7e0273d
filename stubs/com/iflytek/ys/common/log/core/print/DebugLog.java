/* Stand-in for the maker's shared library (com.iflytek.ys): a logging entry over the Logger. */
package com.iflytek.ys.common.log.core.print;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 日志，输出同Logger
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void debug(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger.info(tag, msg);
    }
}
