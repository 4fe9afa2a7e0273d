/*
 * Clears the shared recent-search list in place, then hands that same, now empty, list back to the
 * view so it redraws.
 */
package com.iflytek.readassistant.biz.search.ui.recent;

import android.view.View;

/**
 * 清空最近搜索：清空历史后重新显示（空历史时标题和列表隐藏）
 */
final class ClearHistoryListener implements View.OnClickListener {
    final RecentSearchView recentSearchView;

    ClearHistoryListener(RecentSearchView recentSearchView) {
        this.recentSearchView = recentSearchView;
    }

    @Override
    public void onClick(View v) {
        // While no history has been set, the click does nothing.
        if (recentSearchView.searchHistory != null) {
            recentSearchView.searchHistory.clear();
            recentSearchView.setHistory(recentSearchView.searchHistory);
        }
    }
}
