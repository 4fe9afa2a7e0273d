/*
 * Turns a left-edge rightward swipe into a finish of the activity. BaseActivity creates one when
 * swipe-back is enabled and passes every touch to it from dispatchTouchEvent. Only the down and up
 * points are compared; moves in between are ignored. The tracking flag is shared state set on down
 * and cleared on up or cancel.
 */
package com.iflytek.readassistant.dependency.base.ui;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * 右滑返回手势：按下点在屏幕左边缘内，横向右滑超过屏宽三分之一且横向距离大于纵向两倍时结束页面
 */
final class SwipeBackDetector {
    /** 左边缘宽度，dp */
    private static final int EDGE_DP = 24;

    private final Activity activity;
    private final float edgeWidth;
    private boolean tracking;
    private float downX;
    private float downY;

    SwipeBackDetector(Activity activity) {
        this.activity = activity;
        // Converts the edge width to pixels once: at density 3 the edge is 72 px.
        this.edgeWidth = EDGE_DP * activity.getResources().getDisplayMetrics().density;
    }

    final void onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // A press outside the edge turns tracking off, so a later release can't finish the
                // page.
                tracking = downX <= edgeWidth;
                break;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    tracking = false;
                    float dx = ev.getX() - downX;
                    float dy = Math.abs(ev.getY() - downY);
                    int width = activity.getWindow().getDecorView().getWidth();
                    // On a 1080 px wide window the finger must travel right more than 360 px, and
                    // more than twice its vertical drift. Leftward motion gives a negative dx and
                    // never passes.
                    if (dx > width / 3f && dx > dy * 2) {
                        activity.finish();
                    }
                }
                break;
            // A cancelled gesture, for example one taken over by a scrolling parent, drops
            // tracking so the next release is ignored.
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
            default:
                break;
        }
    }
}
