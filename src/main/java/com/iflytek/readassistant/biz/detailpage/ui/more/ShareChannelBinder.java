/*
 * Creates a FunctionButton per share channel and shows its title, or its name when the title is
 * null. A click wraps the channel in a new MenuItem for the dialog's shareListener, and the dialog
 * is dismissed unless the listener returns true.
 */
package com.iflytek.readassistant.biz.detailpage.ui.more;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.detailpage.model.MenuItem;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ViewDelegate;
import com.iflytek.ys.common.share.model.ShareChannel;

/**
 * 更多菜单中的分享渠道按钮：点击时把该渠道作为菜单项交给对话框的分享监听，监听返回false时关闭对话框
 */
final class ShareChannelBinder extends ViewDelegate<FunctionButton, ShareChannel> {
    final MoreDialog dialog;

    ShareChannelBinder(MoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected FunctionButton createView(Context context, ViewGroup root) {
        return new FunctionButton(context);
    }

    @Override
    protected void bindView(FunctionButton view, final ShareChannel channel, int position) {
        // A null channel leaves the view exactly as it was created.
        if (channel == null) {
            return;
        }
        // The title falls back to the name only for the label; the MenuItem below takes the title
        // as it is, even when null.
        view.setLabel(channel.getTitle() != null ? channel.getTitle() : channel.getName());
        view.setIconDrawable(channel.getIcon());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh MenuItem per click carries the channel, which ShareMenuListener reads
                // through getShareChannel.
                MenuItem item = new MenuItem();
                item.setTitle(channel.getTitle());
                item.setShareChannel(channel);
                // With no listener, or when the listener returns false, the dialog closes.
                if (dialog.shareListener == null || !dialog.shareListener.onMenuItemClick(item)) {
                    dialog.dismiss();
                }
            }
        });
    }
}
