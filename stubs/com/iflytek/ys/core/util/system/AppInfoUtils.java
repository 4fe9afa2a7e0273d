/* Stand-in for the maker's shared library (com.iflytek.ys): the app's label from its ApplicationInfo. */
package com.iflytek.ys.core.util.system;

import android.content.Context;

/**
 * 应用信息
 */
public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    /**
     * 应用名称（清单中application的label）
     */
    public static String getAppName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }
}
