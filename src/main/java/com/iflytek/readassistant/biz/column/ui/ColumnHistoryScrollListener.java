/*
 * Ties the history page's status bar to how far its list has scrolled, using the title view's
 * scroll progress as the switch point.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.widget.AbsListView;

import com.iflytek.readassistant.dependency.base.ui.view.ListViewEx;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManager;

final class ColumnHistoryScrollListener implements AbsListView.OnScrollListener {

    final ColumnHistoryActivity activity;

    ColumnHistoryScrollListener(ColumnHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the scroll position matters here, so scroll state changes are ignored.
     */
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // no-op
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 更新标题的透明度和文字颜色
        if (view instanceof ListViewEx) {
            // Only a ListViewEx reports a content offset; other list types leave the status bar
            // untouched.
            int y = ((ListViewEx) view).getContentScrollY();
            float alpha = this.activity.titleView.getScrollProgress(y);
            // Once progress reaches 1 the bar takes the skin's white background together with the
            // night-mode flag; below 1 it is transparent with false, e.g. progress 0.4 keeps it
            // transparent.
            if (alpha >= 1) {
                this.activity.setStatusBarColor(SkinManager.getInstance().getSkinResources().getColor(R.color.color_white_bg),
                        NightModeManager.getInstance(this.activity.getApplicationContext()).isNightMode());
            } else {
                this.activity.setStatusBarColor(
                        this.activity.getResources().getColor(R.color.transparent), false);
            }
        }
    }
}
