/*
 * Handles a share-channel click in the more menu. It reports the click, has the activity parse its
 * share content, then starts sharing on the clicked channel with the activity's share callback.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.detailpage.model.MenuItem;
import com.iflytek.readassistant.biz.detailpage.ui.more.MenuClickHandler;

/**
 * 更多菜单中点了一个分享渠道：用该渠道分享当前页面，然后关闭菜单
 */
final class ShareMenuListener implements MenuClickHandler {
    final BrowserActivity activity;

    ShareMenuListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.reportShareClick();
        // Parsing comes before startShare so the share reflects the current page.
        activity.parseShareContent();
        BrowserActivity.startShare(activity, item.getShareChannel(), BrowserActivity.createShareCallback(activity));
        // Returning false tells the binder to dismiss the dialog.
        return false;
    }
}
