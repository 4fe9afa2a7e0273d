/*
 * Gesture callbacks that feed drag distances to the overlay so it can move its crop frame.
 */
package com.iflytek.readassistant.biz.ocr.ui.crop;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 拖动取景框内部时整体移动取景框
 */
final class CropGestureListener extends GestureDetector.SimpleOnGestureListener {
    final FrameOverlayView view;

    CropGestureListener(FrameOverlayView view) {
        this.view = view;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        view.moveCropRect(distanceX, distanceY);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down event is required for GestureDetector to report the scrolls that
        // follow.
        return true;
    }
}
