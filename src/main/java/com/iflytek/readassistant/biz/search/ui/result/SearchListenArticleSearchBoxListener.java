/*
 * Makes the keyboard's search action act exactly like tapping the page's search button, and
 * clearing the input triggers nothing.
 */
package com.iflytek.readassistant.biz.search.ui.result;

import com.iflytek.readassistant.biz.search.ui.ContentSearchListener;

/**
 * 我的听单搜索页的搜索栏监听：键盘上的搜索同搜索按钮
 */
final class SearchListenArticleSearchBoxListener implements ContentSearchListener {
    final SearchListenArticleActivity activity;

    SearchListenArticleSearchBoxListener(SearchListenArticleActivity activity) {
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
