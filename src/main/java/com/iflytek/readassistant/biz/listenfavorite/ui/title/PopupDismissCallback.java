/*
 * Adapts DismissCallback to a CategoryPopup, so the adapter's choose handler closes that popup
 * directly.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

/**
 * 选中听单后关闭弹窗
 */
final class PopupDismissCallback implements DismissCallback {
    private final CategoryPopup popup;

    PopupDismissCallback(CategoryPopup popup) {
        this.popup = popup;
    }

    @Override
    public void dismissPopup() {
        popup.dismiss();
    }
}
