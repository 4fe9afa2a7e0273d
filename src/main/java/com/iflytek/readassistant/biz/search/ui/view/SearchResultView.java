/*
 * View contract for the search page: a loading state, content, and the switch to the result page.
 */
package com.iflytek.readassistant.biz.search.ui.view;

/**
 * 搜索页的视图：开始搜索后由最近搜索切换到结果页
 */
public interface SearchResultView {

    void showLoading(String keyword);

    void showContent();

    /**
     * 显示搜索结果页
     */
    void showSearchResult();
}
