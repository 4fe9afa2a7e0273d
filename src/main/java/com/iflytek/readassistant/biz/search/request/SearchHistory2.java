/*
 * Holds two fixed SearchHistory instances, one for article search and one for web search, each
 * under its own settings key in default mode; the singleton's addKeyword writes only to the
 * article history.
 */
package com.iflytek.readassistant.biz.search.request;

import com.iflytek.readassistant.biz.search.ui.recent.Keyword;

/**
 * 搜索历史：文章搜索（搜索页、我的听单搜索共用）和网页搜索各一份
 */
public final class SearchHistory2 {
    /**
     * Both histories live for the whole process and share the FLYSETTING store through different
     * keys.
     */
    private static final SearchHistory ARTICLE_HISTORY = new SearchHistory(
            "com.iflytek.readassistant.listenreader.KEY_SEARCH_HISTORY_ARTICLE", SearchMode.DEFAULT);
    private static final SearchHistory WEB_HISTORY = new SearchHistory(
            "com.iflytek.readassistant.listenreader.KEY_SEARCH_HISTORY_WEB", SearchMode.DEFAULT);
    private static final SearchHistory2 INSTANCE = new SearchHistory2();

    private SearchHistory2() {
    }

    public static SearchHistory2 getInstance() {
        return INSTANCE;
    }

    /**
     * 文章搜索的历史
     */
    public static SearchHistory getArticleHistory() {
        return ARTICLE_HISTORY;
    }

    /**
     * 网页搜索的历史
     */
    public static SearchHistory getWebHistory() {
        return WEB_HISTORY;
    }

    /**
     * 加入文章搜索的历史
     */
    public void addKeyword(Keyword keyword) {
        ARTICLE_HISTORY.addKeyword(keyword);
    }
}
