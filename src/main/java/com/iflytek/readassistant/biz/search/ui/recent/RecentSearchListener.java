/*
 * Callback that receives the keyword the user taps in the recent-search list.
 */
package com.iflytek.readassistant.biz.search.ui.recent;

/**
 * 最近搜索的关键字点击监听
 */
public interface RecentSearchListener {

    void onKeywordClick(Keyword keyword);
}
