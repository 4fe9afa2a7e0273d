/* Stand-in for the maker's shared library (com.iflytek.ys): whether a player screen can show over the keyguard. */
package com.iflytek.ys.core.util.system;

import android.os.Build;

/**
 * 锁屏工具
 */
public final class LockScreenUtils {

    private LockScreenUtils() {
    }

    /**
     * 系统是否支持在锁屏上显示界面（WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED，Android 2.0起）
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
    }
}
