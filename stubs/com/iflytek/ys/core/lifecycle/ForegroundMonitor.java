/* Stand-in for the maker's shared library (com.iflytek.ys): tells whether the app is in the foreground,
 * from the resume/pause calls of its screens. */
package com.iflytek.ys.core.lifecycle;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 前后台监测：界面在onResume/onPause中通知，有界面处于前台时应用在前台。
 * 只在主线程调用
 */
public final class ForegroundMonitor {
    private static final String TAG = "ForegroundMonitor";

    private static boolean inited;
    private static boolean foreground;

    private ForegroundMonitor() {
    }

    /**
     * 初始化，可重复调用
     */
    public static void init() {
        if (!inited) {
            inited = true;
            Logger.debug(TAG, "init()");
        }
    }

    public static void onResume() {
        if (!foreground) {
            foreground = true;
            Logger.debug(TAG, "onResume()| app comes to foreground");
        }
    }

    public static void onPause() {
        if (foreground) {
            foreground = false;
            Logger.debug(TAG, "onPause()| app goes to background");
        }
    }
}
