/*
 * Recolors the detail screen's status bar as the article list scrolls. For a ListViewEx it reads
 * the content scroll offset and asks the title view for a progress value. At 1 or above it uses
 * the skin's white background color with the night-mode flag; below 1 it uses transparent with the
 * flag false. Other list types and scroll-state changes do nothing.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import android.widget.AbsListView;

import com.iflytek.readassistant.dependency.base.ui.view.ListViewEx;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManager;

final class DetailScrollListener implements AbsListView.OnScrollListener {
    final ColumnHotThemeDetailActivity activity;

    DetailScrollListener(ColumnHotThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public final void onScroll(AbsListView view, int i, int i1, int i2) {
        // Only ListViewEx exposes getContentScrollY, so any other list type is skipped.
        if (view instanceof ListViewEx) {
            int firstItemOffset = ((ListViewEx) view).getContentScrollY();
            float fafa = activity.immerseTitleView.getScrollProgress(firstItemOffset);
            if (fafa >= 1) {
                activity.setStatusBarColor(SkinManager.getInstance().getSkinResources().getColor(R.color.color_white_bg), NightModeManager.getInstance(activity.getApplicationContext()).isNightMode());
            } else {
                activity.setStatusBarColor(activity.getResources().getColor(R.color.transparent), false);
            }
        }
    }
}
