/*
 * Lets the user pull a view down and release it to close the dialog. DOWN records the start point,
 * MOVE makes the view follow the finger downward, and UP or CANCEL snap it back, with UP closing
 * the dialog once the drag passes a quarter of the view height.
 */
package com.iflytek.readassistant.dependency.dialog.base;

import android.view.MotionEvent;
import android.view.View;

/**
 * 可拖拽对话框：在对话框上向下拖动，对话框跟随移动，松手时超过自身高度四分之一则关闭，否则回到原位
 */
final class DragDismissListener implements View.OnTouchListener {
    final BaseDialog dialog;
    /**
     * Raw screen Y of the last ACTION_DOWN; raw coordinates are used because the view itself moves
     * during the drag.
     */
    private float downY;

    DragDismissListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                // Returning true claims the gesture, so the later MOVE and UP events reach this
                // listener.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Upward drags clamp to 0, so the view never rises above its resting place.
                v.setTranslationY(Math.max(0, event.getRawY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float distance = event.getRawY() - downY;
                v.setTranslationY(0);
                // For a 400 px view the limit is 100 px: releasing at 150 closes the dialog,
                // releasing at 80 only snaps back, and CANCEL never closes it.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && distance > v.getHeight() / 4f) {
                    dialog.dismiss();
                }
                return true;
            default:
                return false;
        }
    }
}
