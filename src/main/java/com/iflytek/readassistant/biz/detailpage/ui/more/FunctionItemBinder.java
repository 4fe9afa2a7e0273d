/*
 * Creates a FunctionButton per MenuItem, sets its label and icon, and routes clicks to the
 * dialog's functionListener. The dialog is dismissed unless the listener returns true, which
 * includes the case where no listener is set.
 */
package com.iflytek.readassistant.biz.detailpage.ui.more;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.detailpage.model.MenuItem;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ViewDelegate;

/**
 * 更多菜单中的功能按钮（日夜间模式、复制链接、内容投诉）：点击交给对话框的功能监听，监听返回false时关闭对话框
 */
final class FunctionItemBinder extends ViewDelegate<FunctionButton, MenuItem> {
    final MoreDialog dialog;

    FunctionItemBinder(MoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected FunctionButton createView(Context context, ViewGroup root) {
        return new FunctionButton(context);
    }

    @Override
    protected void bindView(FunctionButton view, final MenuItem item, int position) {
        // A null item leaves the view exactly as it was created.
        if (item == null) {
            return;
        }
        view.setLabel(item.getTitle());
        view.setIconResource(item.getIcon());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still applies; with
                // no listener the dialog simply closes.
                if (dialog.functionListener == null || !dialog.functionListener.onMenuItemClick(item)) {
                    dialog.dismiss();
                }
            }
        });
    }
}
