/*
 * Detects a downward fling that starts in the playback activity's title bar and closes the
 * activity. All other flings are left unconsumed.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 播放页的手势：从标题栏区域向下快速滑动时关闭页面
 */
final class BroadcastGestureListener extends GestureDetector.SimpleOnGestureListener {

    final BroadcastActivity activity;

    BroadcastGestureListener(BroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The framework can pass a null start event, and getY on it would throw.
        if (e1 == null || e2 == null) {
            return false;
        }
        float dy = e2.getY() - e1.getY();
        // Three conditions must all hold: the start is above the title bar height, the drag goes
        // down by more than half that height, and the fling is more vertical than horizontal.
        // Example: a start at y inside the bar, a drag further down than half the bar, and
        // velocityY of 3000 against velocityX of 500 closes the page.
        if (e1.getY() < BroadcastActivity.TITLE_BAR_HEIGHT && dy > BroadcastActivity.HALF_TITLE_BAR_HEIGHT
                && Math.abs(velocityY) > Math.abs(velocityX)) {
            activity.finish();
            return true;
        }
        return false;
    }
}
