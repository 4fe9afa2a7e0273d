/*
 * Lets the whole outer row drag the speed bar. Each touch is copied into a new MotionEvent whose x
 * is shifted into the seek bar's coordinates and whose y sits on the bar's vertical middle, then
 * the copy is fed to the bar.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * 语速条外层区域的触摸转给语速条（纵坐标移到语速条中线上），使整行都能拖动
 */
final class SpeedTouchListener implements View.OnTouchListener {

    final SpeedChangeBar owner;

    SpeedTouchListener(SpeedChangeBar owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Rect rect = new Rect();
        owner.seekBar.getHitRect(rect);
        // getHitRect is in the parent's coordinates, so with the listener on that parent, a touch
        // at x 100 and rect.left 40 gives 60; y is half the bar height, e.g. 15 for a 30 px bar.
        float x = event.getX() - rect.left;
        float y = rect.height() / 2F;
        MotionEvent seekEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, y,
                event.getMetaState());
        boolean handled = owner.seekBar.onTouchEvent(seekEvent);
        // obtain takes the copy from a pool, so it is recycled once the bar has handled it; the
        // bar's own result is returned.
        seekEvent.recycle();
        return handled;
    }
}
