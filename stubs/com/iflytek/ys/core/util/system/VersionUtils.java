/* Stand-in for the maker's shared library (com.iflytek.ys): SDK level checks. */
package com.iflytek.ys.core.util.system;

import android.os.Build;

/**
 * 系统版本判断
 */
public final class VersionUtils {

    private VersionUtils() {
    }

    /**
     * 是否Android 4.1（Jelly Bean）及以上
     */
    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
