/*
 * Searches the user's listen list. An empty keyword lists every favorite document, and any other
 * keyword is passed to ListenArticleMatcher. Each document becomes a card, wrapped as a
 * TYPE_LISTEN row and shown in the article list view. The page view then switches to the full-list
 * layout or to the result layout. Both setListView and setView must be called before search does
 * anything.
 */
package com.iflytek.readassistant.biz.search.ui.result;

import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.search.ui.presenter.ListenArticleMatcher;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleListType;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.listframe.data.ListDataSet;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的听单文章搜索：没有关键字时列出听单中的全部文章，有关键字时列出标题或正文含有它的文章
 */
final class SearchListenArticlePresenter {
    /**
     * 听单文章在文章列表中的显示类型
     */
    private static final int TYPE_LISTEN = 6;

    private ArticleListView listView;
    private SearchListenArticleView view;

    void setListView(ArticleListView listView) {
        this.listView = listView;
    }

    void setView(SearchListenArticleView view) {
        this.view = view;
    }

    void search(String keyword) {
        Logger.d("SearchListenArticlePresenter", "search()| keyword= " + keyword);
        // If either view is still unset, the request is dropped without any message.
        if (view == null || listView == null) {
            return;
        }
        // The mode chosen here also picks the empty-result message and the final layout: an empty
        // keyword gives the full list, any other text runs the matcher.
        boolean allItems = StringUtils.isEmpty(keyword);
        List<DocumentItem> items = allItems ? DocumentListController.getInstance().getFavoriteItems()
                : ListenArticleMatcher.match(keyword);
        // Null and empty results share one message, and the list view keeps whatever data it
        // showed before.
        if (items == null || items.isEmpty()) {
            view.showError(allItems ? "“我的听单”中还没有文章" : "没有找到相关文章");
            return;
        }
        List<ListItem<ArticleItem>> rows = new ArrayList<ListItem<ArticleItem>>();
        for (DocumentItem item : items) {
            rows.add(new ListItem<ArticleItem>(TYPE_LISTEN, ListenArticleMatcher.toListenCard(item)));
        }
        // All rows go to the list view as one data set, replacing the previous rows.
        listView.showData(ArticleListType.search, new ListDataSet<ListItem<ArticleItem>>(rows));
        if (allItems) {
            view.showArticleList();
        } else {
            view.showResultList();
        }
    }
}
