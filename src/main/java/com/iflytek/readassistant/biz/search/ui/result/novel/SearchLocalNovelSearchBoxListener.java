/*
 * Makes the keyboard's search action act exactly like tapping the page's search button, and
 * clearing the input triggers nothing.
 */
package com.iflytek.readassistant.biz.search.ui.result.novel;

import com.iflytek.readassistant.biz.search.ui.ContentSearchListener;

/**
 * 本地小说搜索页的搜索栏监听：键盘上的搜索同搜索按钮
 */
final class SearchLocalNovelSearchBoxListener implements ContentSearchListener {
    final SearchLocalNovelActivity activity;

    SearchLocalNovelSearchBoxListener(SearchLocalNovelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClearInput() {
    }

    @Override
    public void onSearchAction() {
        // performClick runs the button's own click listener, so both paths use the same search
        // code.
        activity.searchButton.performClick();
    }
}
