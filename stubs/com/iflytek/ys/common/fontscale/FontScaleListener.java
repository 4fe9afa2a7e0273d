/* Stand-in for the maker's shared library (com.iflytek.ys): outcome of one font scale change. */
package com.iflytek.ys.common.fontscale;

/**
 * 字体缩放结果，在调用applyScale的线程回调
 */
public interface FontScaleListener {

    /**
     * 缩放比例已改为scale
     */
    void onScaleChanged(float scale);

    /**
     * 比例无效，未改变，仍为原比例
     */
    void onScaleReset();
}
