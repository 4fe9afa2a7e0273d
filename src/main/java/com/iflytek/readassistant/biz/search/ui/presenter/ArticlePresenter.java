/*
 * Article tab presenter: BaseSearchPresenter drives the server paging, and this class turns each
 * accumulated result set into list items, mixing in local listen-list matches from
 * ListenArticleMatcher. setListView connects the list's refresh and load-more callbacks back to
 * the base presenter and handles taps on the listen-list "more" row; until it is called, results
 * are dropped. Local matches are recomputed on every page, so they reflect the listen list at that
 * moment.
 */
package com.iflytek.readassistant.biz.search.ui.presenter;

import android.os.Bundle;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.search.request.SearchType;
import com.iflytek.readassistant.biz.search.ui.result.SearchListenArticleActivity;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleListType;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.list.event.ListDataListener;
import com.iflytek.ys.common.listframe.data.ListDataSet;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.common.widget.refresh.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章结果页：先是“我的听单”中匹配的文章（最多3篇，多时有“查看更多”，打开我的听单搜索页），
 * 再是服务端搜到的文章，最后是“去百度搜索”；都没有时显示没有结果的条目
 */
public final class ArticlePresenter extends BaseSearchPresenter {
    /**
     * 结果页中最多显示的听单文章数
     */
    static final int MAX_LISTEN_COUNT = 3;

    private ArticleListView listView;

    public ArticlePresenter() {
        super(SearchType.article);
    }

    public void setListView(ArticleListView listView) {
        this.listView = listView;
        // Refresh re-runs the current keyword from offset 0. Load more asks the base presenter for
        // the next page, which ends the loading state at once when there is none.
        listView.setRefreshListener(new RefreshListener<ArticleListType>() {
            @Override
            public void onRefresh(boolean fromSetParam) {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        listView.getAdapter().setDataListener(new ListDataListener<ArticleListType>() {
            @Override
            public void onItemClick(ArticleListType category, ListItem<?> item) {
                // Only the "more" row reacts; its target page receives the current keyword under
                // EXTRA_SEARCH_WORDS.
                if (item != null && item.type == SearchListItems.TYPE_LISTEN_MORE && view != null) {
                    Bundle args = new Bundle();
                    args.putString("EXTRA_SEARCH_WORDS", getKeyword());
                    ActivityLauncher.startActivity(ArticlePresenter.this.listView.getContext(),
                            SearchListenArticleActivity.class, args);
                }
            }
        });
    }

    /**
     * 出错后重试
     */
    public void retry() {
        refresh();
    }

    @Override
    void showResults(String keyword, List<ArticleItem> results, boolean hasMore) {
        if (listView == null) {
            return;
        }
        List<ListItem<ArticleItem>> items = new ArrayList<ListItem<ArticleItem>>();
        // Example: 5 listen matches, 10 server cards and hasMore false give a title row, 3 listen
        // rows, a more row, a divider, 10 result rows and the Baidu row, 17 items in all.
        List<DocumentItem> listenItems = ListenArticleMatcher.match(keyword);
        if (!listenItems.isEmpty()) {
            items.add(SearchListItems.of(SearchListItems.TYPE_LISTEN_TITLE));
            for (int i = 0; i < listenItems.size() && i < MAX_LISTEN_COUNT; i++) {
                items.add(SearchListItems.of(SearchListItems.TYPE_LISTEN, ListenArticleMatcher.toListenCard(listenItems.get(i))));
            }
            if (listenItems.size() > MAX_LISTEN_COUNT) {
                ArticleItem more = new ArticleItem();
                more.setKeyword(keyword);
                items.add(SearchListItems.of(SearchListItems.TYPE_LISTEN_MORE, more));
            }
            // The divider only separates two non-empty groups.
            if (!results.isEmpty()) {
                items.add(SearchListItems.of(SearchListItems.TYPE_DIVIDE));
            }
        } else if (results.isEmpty()) {
            items.add(SearchListItems.of(SearchListItems.TYPE_NO_RESULT));
        }
        for (ArticleItem result : results) {
            items.add(SearchListItems.of(SearchListItems.TYPE_RESULT, result));
        }
        // The Baidu row is added only once paging is over, so it stays at the end of the list.
        if (!hasMore) {
            items.add(SearchListItems.recommendUrl("百度", keyword));
        }
        listView.setLoadMoreEnabled(hasMore);
        listView.showData(ArticleListType.search, new ListDataSet<ListItem<ArticleItem>>(items));
    }

    /**
     * 服务端没有取到时，听单中有匹配的文章就只显示它们
     */
    @Override
    void showFirstPageError(String keyword) {
        if (ListenArticleMatcher.match(keyword).isEmpty()) {
            super.showFirstPageError(keyword);
            return;
        }
        // Shown as a final page: hasMore false disables load more and appends the Baidu row, and
        // content replaces the loading state.
        showResults(keyword, new ArrayList<ArticleItem>(), false);
        view.showContent();
    }

    @Override
    void finishLoadMore() {
        if (listView != null) {
            listView.finishLoadMore();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        listView = null;
    }
}
