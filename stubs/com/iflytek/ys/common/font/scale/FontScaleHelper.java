/* Stand-in for the maker's shared library (com.iflytek.ys): access to the app-wide font scaler. */
package com.iflytek.ys.common.font.scale;

import com.iflytek.ys.common.fontscale.FontScaler;

/**
 * 字体缩放入口
 */
public final class FontScaleHelper {
    private static final FontScaler FONT_SCALER = new FontScaler();

    private FontScaleHelper() {
    }

    public static FontScaler getFontScaler() {
        return FONT_SCALER;
    }
}
