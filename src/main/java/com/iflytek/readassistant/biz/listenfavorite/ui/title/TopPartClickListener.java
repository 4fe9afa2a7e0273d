/*
 * Attached to the popup's top strip; a click there only dismisses and never changes the category.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.view.View;

/**
 * 点击弹窗顶部（标题栏位置）关闭弹窗
 */
final class TopPartClickListener implements View.OnClickListener {
    private final CategoryPopup popup;

    TopPartClickListener(CategoryPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
