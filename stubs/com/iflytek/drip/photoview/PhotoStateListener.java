/* Stand-in for the maker's photo viewer (com.iflytek.drip.photoview): zoom changes of a PhotoView. */
package com.iflytek.drip.photoview;

/**
 * 图片缩放状态监听
 */
public interface PhotoStateListener {

    /**
     * 缩放比例变化
     *
     * @param scale 相对适应屏幕显示时的缩放比例，1为未放大
     */
    void onScaleChanged(float scale);
}
