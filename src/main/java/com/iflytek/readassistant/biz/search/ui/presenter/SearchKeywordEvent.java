/*
 * Immutable carrier of one search keyword, posted by SearchResultPresenter and handled by each
 * BaseSearchPresenter.
 */
package com.iflytek.readassistant.biz.search.ui.presenter;

/**
 * 搜索页开始搜索一个关键字，在EventBusChannel.SEARCH频道发送，各结果页据此搜索
 */
public final class SearchKeywordEvent {
    private final String keyword;

    public SearchKeywordEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
