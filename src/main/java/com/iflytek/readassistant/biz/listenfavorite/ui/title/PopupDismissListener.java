/*
 * Runs whenever the PopupWindow closes, by any route; it releases the popup, then notifies the
 * listener.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.widget.PopupWindow;

/**
 * 弹窗关闭（包括点击外部关闭）：通知监听者并释放弹窗
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final CategoryPopup popup;

    PopupDismissListener(CategoryPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        // Read before dismiss so the notification reaches the listener held at this moment,
        // whatever dismiss does to the field.
        CategoryPopupListener listener = popup.listener;
        popup.dismiss();
        if (listener != null) {
            listener.onPopupDismissed();
        }
    }
}
