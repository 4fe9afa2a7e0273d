/* Stand-in for the maker's shared library (com.iflytek.ys): window metrics from the system resources. */
package com.iflytek.ys.core.util.system;

import android.content.Context;
import android.content.res.Resources;
import android.view.Window;

/**
 * 窗口工具
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    /**
     * 状态栏高度（px），取系统资源status_bar_height，没有时为0
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * 窗口所在上下文的状态栏高度（px）
     */
    public static int getStatusBarHeight(Window window) {
        return getStatusBarHeight(window.getContext());
    }
}
