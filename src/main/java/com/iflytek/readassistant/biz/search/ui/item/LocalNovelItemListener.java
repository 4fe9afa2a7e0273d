/*
 * Item listener for the bookshelf novel list in the results, bound to one LocalNovelsSearchView
 * given at construction.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import com.iflytek.readassistant.biz.search.ui.result.novel.ItemListener;

/**
 * 搜索结果页中书架小说列表的项监听
 */
final class LocalNovelItemListener implements ItemListener {
    final LocalNovelsSearchView searchView;

    LocalNovelItemListener(LocalNovelsSearchView searchView) {
        this.searchView = searchView;
    }
}
