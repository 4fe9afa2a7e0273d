package com.iflytek.readassistant.biz.search.presenter;

import com.iflytek.readassistant.biz.search.ui.SearchView;

/**
 * 网页搜索页的视图
 */
public interface SearchWebView extends SearchView {

    /**
     * 用详情页浏览器打开网址
     */
    void openInBrowser(String url);

    /**
     * 在本页加载搜索引擎的结果页
     */
    void loadSearchResult(String url);

    /**
     * 记入搜索历史
     */
    void addSearchHistory(String keywords);
}
