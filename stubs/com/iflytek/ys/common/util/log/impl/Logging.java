/* Stand-in for the maker's shared library (com.iflytek.ys): a short-named logging entry over the Logger. */
package com.iflytek.ys.common.util.log.impl;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 日志，输出同Logger
 */
public final class Logging {

    private Logging() {
    }

    public static void d(String tag, String msg) {
        Logger.debug(tag, msg);
    }
}
