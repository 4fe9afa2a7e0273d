/* Stand-in for the maker's shared library (com.iflytek.ys): colour value helpers. */
package com.iflytek.ys.core.util.common;

/**
 * 颜色工具
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * 颜色值转为HTML颜色串"#RRGGBB"（大写，忽略透明度），如0xFF3399CC得"#3399CC"
     */
    public static String toHexColor(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
