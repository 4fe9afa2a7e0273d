/* Stand-in for the maker's shared library (com.iflytek.ys): keeps the app-wide font scale. */
package com.iflytek.ys.common.fontscale;

/**
 * 全局字体缩放比例，默认1.0
 */
public final class FontScaler {
    private volatile float scale = 1.0f;

    /**
     * 当前缩放比例
     */
    public float getScale() {
        return scale;
    }

    /**
     * 设置缩放比例。比例须为正数，否则不改变并回调onScaleReset
     */
    public void applyScale(float newScale, FontScaleListener listener) {
        if (Float.isNaN(newScale) || Float.isInfinite(newScale) || newScale <= 0f) {
            if (listener != null) {
                listener.onScaleReset();
            }
            return;
        }
        scale = newScale;
        if (listener != null) {
            listener.onScaleChanged(newScale);
        }
    }
}
