/* Stand-in for the maker's shared library (com.iflytek.ys): screen state and size from PowerManager and the
 * display metrics. */
package com.iflytek.ys.core.util.system;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

/**
 * 屏幕工具
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * 屏幕是否亮着（可交互）
     */
    @SuppressWarnings("deprecation")
    public static boolean isScreenOn() {
        PowerManager pm = (PowerManager) ContextHolder.getContext().getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return true;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? pm.isInteractive() : pm.isScreenOn();
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight() {
        return NetworkUtils.getScreenHeight();
    }
}
