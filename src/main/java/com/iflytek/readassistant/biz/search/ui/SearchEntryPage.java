/*
 * Process-wide holder of the entry the search page was opened from; it is set when the page opens
 * and read back as a name for statistics.
 */
package com.iflytek.readassistant.biz.search.ui;

import com.iflytek.readassistant.biz.search.request.SearchEntry;

/**
 * 当前搜索页的入口，由搜索页打开时设置；搜索请求和结果点击的统计里带上它的名字
 */
public final class SearchEntryPage {
    private static final SearchEntryPage INSTANCE = new SearchEntryPage();

    private volatile SearchEntry searchEntry;

    private SearchEntryPage() {
    }

    public static SearchEntryPage getInstance() {
        return INSTANCE;
    }

    public void setSearchEntry(SearchEntry searchEntry) {
        this.searchEntry = searchEntry;
    }

    /**
     * 入口的名字，如"explore"；未设置时为空串
     */
    public String getName() {
        // Read once so that the null check and name() see the same entry.
        SearchEntry entry = searchEntry;
        return entry == null ? "" : entry.name();
    }
}
