/*
 * Switches the activity's status bar between transparent and the skin's white background as the
 * list scrolls under the immersive title. Only a ListViewEx supplies the content scroll offset;
 * other list types leave the status bar alone. Progress of 1.0 or more, as computed by the title
 * view, selects the white background together with the current night-mode flag; anything lower
 * gives transparent with night mode off.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import android.widget.AbsListView;

import com.iflytek.readassistant.dependency.base.ui.view.ListViewEx;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManager;

/**
 * 排行文章列表滚动监听
 */

final class RankArticleScrollListener implements AbsListView.OnScrollListener {
    final RankArticleActivity activity;

    RankArticleScrollListener(RankArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                               int totalItemCount) {
        if (view instanceof ListViewEx) {
            int paddingOffsetY = ((ListViewEx) view).getContentScrollY();
            // Progress is recomputed on every scroll callback, so scrolling back up below full
            // progress restores the transparent bar.
            if (activity.titleView.getScrollProgress(paddingOffsetY) >= 1.0f) {
                activity.setStatusBarColor(SkinManager.getInstance().getSkinResources()
                                .getColor(R.color.color_white_bg),
                        NightModeManager.getInstance(activity.getApplicationContext()).isNightMode());
            } else {
                activity.setStatusBarColor(activity.getResources().getColor(R.color.transparent), false);
            }
        }
    }
}
