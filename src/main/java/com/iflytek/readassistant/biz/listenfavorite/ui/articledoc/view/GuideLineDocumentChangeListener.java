/*
 * Popup listener for the category popup. When the popup is dismissed, it passes the guide line
 * view to the static onCategoryPopupDismissed, which restores the view's button and arrow.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import com.iflytek.readassistant.biz.listenfavorite.ui.title.CategoryPopupListener;

/**
 * 听单选择弹窗关闭后恢复导航条的按钮和箭头
 */
final class GuideLineDocumentChangeListener implements CategoryPopupListener {
    private final DocumentGuideLineView view;

    GuideLineDocumentChangeListener(DocumentGuideLineView view) {
        this.view = view;
    }

    @Override
    public void onPopupDismissed() {
        DocumentGuideLineView.onCategoryPopupDismissed(view);
    }
}
