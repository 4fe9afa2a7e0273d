package com.iflytek.readassistant.dependency.dialog;

import android.view.View;

/**
 * 菜单对话框中一项的点击
 */
final class MenuItemClickListener implements View.OnClickListener {
    final ItemMenuDialog<?> dialog;
    final int position;

    MenuItemClickListener(ItemMenuDialog<?> dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        dialog.onItemClick(position, v);
    }
}
