/*
 * Closes the popup as soon as a touch starts on the mask.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸列表外的遮罩关闭弹窗
 */
final class MaskTouchListener implements View.OnTouchListener {
    private final CategoryPopup popup;

    MaskTouchListener(CategoryPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN dismisses; the later events of the same gesture do nothing.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            popup.dismiss();
        }
        // Returning true consumes every event, so touches never reach views beneath the mask.
        return true;
    }
}
