/* Stand-in for the maker's shared library (com.iflytek.ys): the library's start-up step. */
package com.iflytek.ys.common.startup;

import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 公共库的启动初始化，只执行一次
 */
public final class AppStartupInit {
    private static boolean inited;

    private AppStartupInit() {
    }

    /**
     * 初始化；本替代库不需要预先加载的内容，只记录启动时间点
     */
    public static synchronized void init(Context context) {
        if (inited) {
            return;
        }
        inited = true;
        Logger.info("AppStartupInit", "init()");
        StartupTimer.mark("AppStartupInit", "init");
    }
}
