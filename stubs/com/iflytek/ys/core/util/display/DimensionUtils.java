/* Stand-in for the maker's shared library (com.iflytek.ys): dp to px conversion with the display metrics. */
package com.iflytek.ys.core.util.display;

import android.content.Context;

import com.iflytek.ys.core.util.system.ContextHolder;

/**
 * 尺寸换算
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    /**
     * dp转px（四舍五入），如密度3时15dp为45px
     */
    public static int dp2px(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }

    /**
     * dp转px，用应用上下文的显示密度
     */
    public static int dp2px(double dp) {
        return dp2px(ContextHolder.getContext(), dp);
    }
}
