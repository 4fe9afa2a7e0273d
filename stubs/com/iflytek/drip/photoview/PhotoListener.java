/* Stand-in for the maker's photo viewer (com.iflytek.drip.photoview): taps on a PhotoView. */
package com.iflytek.drip.photoview;

import android.view.View;

/**
 * 图片点击监听
 */
public interface PhotoListener {

    /**
     * 单击图片（双击缩放时不回调）
     *
     * @param view 被点击的PhotoView
     * @param x    点击位置占图片显示宽度的比例，0~1；点在图片外时小于0或大于1
     * @param y    点击位置占图片显示高度的比例，0~1；点在图片外时小于0或大于1
     */
    void onPhotoTap(View view, float x, float y);
}
