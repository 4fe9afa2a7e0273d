/*
 * Changes the detail screen's status bar colour as its list scrolls. When the title view reports
 * full scroll progress, the bar takes the skin's white background colour and the current
 * night-mode flag; otherwise it is transparent. Only onScroll acts.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.widget.AbsListView;

import com.iflytek.readassistant.dependency.base.ui.view.ListViewEx;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManager;

final class DetailScrollListener implements AbsListView.OnScrollListener {
    final HotExpressDetailActivity activity;

    DetailScrollListener(HotExpressDetailActivity hotExpressDetailActivity) {
        this.activity = hotExpressDetailActivity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a ListViewEx provides the content scroll offset; other list types leave the status
        // bar unchanged.
        if (view instanceof ListViewEx) {
            float progress = this.activity.titleView.getScrollProgress(((ListViewEx) view).getContentScrollY());
            // At a progress of 1.0 or more the opaque colour is set. Anything lower, such as 0.5,
            // restores the transparent colour with night mode passed as false.
            if (progress >= 1.0f) {
                this.activity.setStatusBarColor(SkinManager.getInstance().getSkinResources().getColor(R.color.color_white_bg), NightModeManager.getInstance(this.activity.getApplicationContext()).isNightMode());
                return;
            }
            this.activity.setStatusBarColor(this.activity.getResources().getColor(R.color.transparent), false);
        }
    }
}
