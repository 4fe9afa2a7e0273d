/*
 * Glide delivers the loaded bitmap to onResourceReady, which sets it on the item view's
 * backgroundView; the bitmap is dropped when that field is null.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 订阅源头像加载完成后作为卡片的背景图
 */
final class BackgroundImageTarget extends SimpleTarget<Bitmap> {
    private final SubscribeInfoItemView itemView;

    BackgroundImageTarget(SubscribeInfoItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        if (itemView.backgroundView != null) {
            itemView.backgroundView.setImageBitmap(resource);
        }
    }
}
