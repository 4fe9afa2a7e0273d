/*
 * Novel tab presenter: paging comes from BaseSearchPresenter, and each refreshed result set is
 * combined with matching bookshelf novels from NovelListController before SearchListItems.show
 * pushes it to the list. The bookshelf lookup runs again on every page and on a first-page
 * failure, so it follows the current bookshelf.
 */
package com.iflytek.readassistant.biz.search.ui.presenter;

import com.iflytek.readassistant.biz.novel.controller.NovelListController;
import com.iflytek.readassistant.biz.search.request.SearchType;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.ptr.PullRefreshListener;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说结果页：先是书架中匹配的小说（一项，最多显示3本，多时可查看更多），再是服务端搜到的小说，
 * 最后是“去百度搜索”；两者都没有时显示没有结果的条目
 */
public final class SearchNovelPresenter extends BaseSearchPresenter {
    private ContentListView<SearchType, ArticleItem> listView;

    public SearchNovelPresenter() {
        super(SearchType.novel);
    }

    public void setListView(ContentListView<SearchType, ArticleItem> listView) {
        this.listView = listView;
        // Pull to refresh is turned off; the listener's load more fetches the next page through
        // the base presenter.
        listView.setPullToRefreshEnabled(false);
        listView.setPullRefreshListener(new PullRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    @Override
    void showResults(String keyword, List<ArticleItem> results, boolean hasMore) {
        if (listView == null) {
            return;
        }
        List<ListItem<ArticleItem>> items = new ArrayList<ListItem<ArticleItem>>();
        List<ContentSource> localNovels = NovelListController.getInstance().searchItems(keyword);
        if (!CollectionUtils.isEmpty(localNovels)) {
            // All bookshelf matches go into a single TYPE_RESULT row marked local_novel, which
            // carries the keyword and the full match list.
            ArticleItem local = new ArticleItem();
            local.setSourceType(ArticleSourceType.local_novel);
            local.setKeyword(keyword);
            local.setResults(localNovels);
            items.add(SearchListItems.of(SearchListItems.TYPE_RESULT, local));
            if (!results.isEmpty()) {
                items.add(SearchListItems.of(SearchListItems.TYPE_DIVIDE));
            }
        } else if (results.isEmpty()) {
            items.add(SearchListItems.of(SearchListItems.TYPE_NO_RESULT));
        }
        // Example: 2 bookshelf novels and 5 server results with hasMore true give the bookshelf
        // row, a divider and 5 result rows, with no Baidu row yet.
        for (ArticleItem result : results) {
            items.add(SearchListItems.of(SearchListItems.TYPE_RESULT, result));
        }
        if (!hasMore) {
            items.add(SearchListItems.recommendUrl("百度", keyword));
        }
        listView.setLoadMoreEnabled(hasMore);
        SearchListItems.show(listView, SearchType.novel, items);
    }

    /**
     * 服务端没有取到时，书架中有匹配的小说就只显示它们
     */
    @Override
    void showFirstPageError(String keyword) {
        if (CollectionUtils.isEmpty(NovelListController.getInstance().searchItems(keyword))) {
            super.showFirstPageError(keyword);
            return;
        }
        // Treated as a final page, so load more is disabled and the Baidu row follows the
        // bookshelf row.
        showResults(keyword, new ArrayList<ArticleItem>(), false);
        view.showContent();
    }

    @Override
    void finishLoadMore() {
        if (listView != null) {
            listView.finishLoadMore();
        }
    }
}
