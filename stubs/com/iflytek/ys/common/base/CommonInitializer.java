/* Stand-in for the maker's shared library (com.iflytek.ys): set-up of the common module. */
package com.iflytek.ys.common.base;

import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 公共模块初始化，只执行一次
 */
public final class CommonInitializer {
    private static boolean inited;

    private CommonInitializer() {
    }

    /**
     * 初始化；本替代库的公共模块从进程中取应用上下文（ContextHolder），不需要另外设置
     */
    public static synchronized void init(Context context) {
        if (inited) {
            return;
        }
        inited = true;
        Logger.info("CommonInitializer", "init()");
    }
}
