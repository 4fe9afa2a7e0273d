/*
 * Subscribe tab presenter: BaseSearchPresenter supplies the accumulated server results, and this
 * class lists them with no local part, pushing the rows through SearchListItems.show. First-page
 * failures use the base error view.
 */
package com.iflytek.readassistant.biz.search.ui.presenter;

import com.iflytek.readassistant.biz.search.request.SearchType;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.ptr.PullRefreshListener;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.ys.common.listframe.item.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅号结果页：订阅源列表，最后是“去搜狗微信搜索”；没有结果时显示没有结果的条目
 */
public final class SearchSubscribePresenter extends BaseSearchPresenter {
    private ContentListView<SearchType, ArticleItem> listView;

    public SearchSubscribePresenter() {
        super(SearchType.subscribe);
    }

    public void setListView(ContentListView<SearchType, ArticleItem> listView) {
        this.listView = listView;
        // Pull to refresh is off; load more on the list asks the base presenter for the next page.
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
        // Example: no results and hasMore false give only the no-result row and the 搜狗微信 row.
        if (results.isEmpty()) {
            items.add(SearchListItems.of(SearchListItems.TYPE_NO_RESULT));
        }
        for (ArticleItem result : results) {
            items.add(SearchListItems.of(SearchListItems.TYPE_RESULT, result));
        }
        // The recommend row waits until paging ends, so it stays last.
        if (!hasMore) {
            items.add(SearchListItems.recommendUrl("搜狗微信", keyword));
        }
        // Load more stays enabled only while the server reports more pages.
        listView.setLoadMoreEnabled(hasMore);
        SearchListItems.show(listView, SearchType.subscribe, items);
    }

    @Override
    void finishLoadMore() {
        if (listView != null) {
            listView.finishLoadMore();
        }
    }
}
