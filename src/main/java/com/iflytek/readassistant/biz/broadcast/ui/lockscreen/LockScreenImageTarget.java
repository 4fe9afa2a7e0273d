/*
 * Glide target that requests the lock screen background at the device's width and height in
 * pixels.
 */
package com.iflytek.readassistant.biz.broadcast.ui.lockscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 锁屏背景图的加载目标，按屏幕大小加载；图片由LockScreenBackgroundListener设为背景
 */
final class LockScreenImageTarget extends SimpleTarget<Bitmap> {

    final LockScreenActivity activity;

    LockScreenImageTarget(LockScreenActivity activity, Context context) {
        // Size is fixed at construction, so a later rotation keeps the old dimensions.
        super(screenWidth(context), screenHeight(context));
        this.activity = activity;
    }

    private static int screenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Clamped to at least 1 so Glide always gets a positive size even if the metrics report 0.
        return Math.max(1, metrics.widthPixels);
    }

    private static int screenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(1, metrics.heightPixels);
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // 背景已由加载监听设置
    }
}
