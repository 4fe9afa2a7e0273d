package com.iflytek.readassistant.biz.subscribe.ui.article.view;

/**
 * 文章列表的滚动状态，用于列表滚动时暂停、停下时恢复图片加载等
 */
public interface ArticleListener {

    /**
     * @param scrollState AbsListView.OnScrollListener中的滚动状态
     */
    void onListScrollStateChanged(int scrollState);
}
