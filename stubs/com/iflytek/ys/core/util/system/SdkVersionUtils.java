/* Stand-in for the maker's shared library (com.iflytek.ys): SDK level checks. */
package com.iflytek.ys.core.util.system;

import android.os.Build;

/**
 * 系统版本判断
 */
public final class SdkVersionUtils {

    private SdkVersionUtils() {
    }

    /**
     * 是否Android 6.0（M）及以上
     */
    public static boolean isMarshmallowOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
