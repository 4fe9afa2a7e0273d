/*
 * Closes the gallery on a single tap on the image by finishing the page's context when it is an
 * Activity; with any other context nothing happens.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 单击图片关闭图集页
 */
final class ThumbPhotoListener implements com.iflytek.drip.photoview.PhotoListener {
    final ThumbSingleItemView view;

    ThumbPhotoListener(ThumbSingleItemView view) {
        this.view = view;
    }

    @Override
    public void onPhotoTap(View photoView, float x, float y) {
        Context context = view.getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
