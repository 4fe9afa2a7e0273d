/*
 * Item listener for the local novel search page that keeps a reference to its activity.
 */
package com.iflytek.readassistant.biz.search.ui.result.novel;

/**
 * 本地小说搜索页的项监听
 */
final class SearchLocalNovelItemListener implements ItemListener {
    final SearchLocalNovelActivity activity;

    SearchLocalNovelItemListener(SearchLocalNovelActivity activity) {
        this.activity = activity;
    }
}
