/*
 * Receives zoom changes from a page's photo view and only logs each new scale under the
 * ThumbSingleItemView tag, changing no state.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import com.iflytek.drip.photoview.PhotoStateListener;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 图片缩放状态：只记日志
 */
final class ThumbPhotoStateListener implements PhotoStateListener {
    final ThumbSingleItemView view;

    ThumbPhotoStateListener(ThumbSingleItemView view) {
        this.view = view;
    }

    @Override
    public void onScaleChanged(float scale) {
        Logger.d("ThumbSingleItemView", "onScaleChanged()| scale= " + scale);
    }
}
