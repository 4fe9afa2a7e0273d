/*
 * Copies each animated value into the overlay's scanLineY and invalidates the view to redraw it;
 * the animator must produce Float values, or the cast throws.
 */
package com.iflytek.readassistant.biz.ocr.ui.crop;

import android.animation.ValueAnimator;

/**
 * 扫描线动画的每一帧：移动扫描线并重绘
 */
final class ScanLineUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FrameOverlayView view;

    ScanLineUpdateListener(FrameOverlayView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.scanLineY = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
