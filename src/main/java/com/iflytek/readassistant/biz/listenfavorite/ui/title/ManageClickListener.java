/*
 * Starts DocumentSetManagerActivity from the popup's context with no extras, then closes the
 * popup.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.listenfavorite.ui.DocumentSetManagerActivity;

/**
 * 弹窗中的“管理”：打开听单管理页
 */
final class ManageClickListener implements View.OnClickListener {
    private final CategoryPopup popup;

    ManageClickListener(CategoryPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startActivity(popup.context, DocumentSetManagerActivity.class, null);
        // The popup is closed after every launch, so returning from the manager shows the page
        // without it.
        popup.dismiss();
    }
}
