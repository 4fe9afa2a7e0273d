/*
 * Rebuilds the whole mall list from the attached view each time. showRows reads NovelMallView's
 * recommend and book lists and replaces the adapter's data. Pull-to-refresh and load-more from the
 * list go to the data listener, which is expected to call finishRefresh or finishLoadMore when
 * done. setupRecycler must run first, since the setters and finish methods use the list without a
 * null check.
 */
package com.iflytek.readassistant.biz.novel.mall;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.ptr.PullRefreshListener;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.ContentItem;
import com.iflytek.ys.common.adapter.BaseListAdapter;
import com.iflytek.ys.common.listframe.data.ListDataSet;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.common.widget.refresh.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 书城列表的默认实现：把推荐书籍和书籍列表排成列表的各行，把下拉刷新、加载更多交给数据监听者。
 * <p>
 * 行的类型：1“热门推荐”标题，3带“换一换”的“热门推荐”标题，4推荐书籍占位，5推荐书籍，
 * 2“经典书籍”标题，6书籍列表为空，0一本书籍（数据为只带书籍的ArticleItem）
 */
final class BookListView implements PullRefreshListener {

    static final int TYPE_BOOK = 0;
    static final int TYPE_RECOMMEND_TITLE = 1;
    static final int TYPE_CLASSIC_TITLE = 2;
    static final int TYPE_RECOMMEND_TITLE_WITH_ACTION = 3;
    static final int TYPE_RECOMMEND_PLACEHOLDER = 4;
    static final int TYPE_RECOMMEND_BOOKS = 5;
    static final int TYPE_EMPTY = 6;

    private ContentListView<Object, ArticleItem> listView;
    private RefreshListener<Object> dataListener;
    private NovelMallView view;
    /**
     * Set by clear to hide the book rows; setData resets it, so the books reappear with the next
     * data.
     */
    private boolean cleared;

    /**
     * 绑定显示的列表
     */
    void setupRecycler(ContentListView<Object, ArticleItem> listView) {
        this.listView = listView;
        listView.setupListView();
        listView.setPullRefreshListener(this);
    }

    void setRefreshable(boolean refreshable) {
        listView.setPullToRefreshEnabled(refreshable);
    }

    void setLoadMoreEnabled(boolean enabled) {
        listView.setLoadMoreEnabled(enabled);
    }

    void setDataListener(RefreshListener<Object> dataListener) {
        this.dataListener = dataListener;
    }

    void setView(NovelMallView view) {
        this.view = view;
    }

    /**
     * 按数据提供者当前的推荐书籍和书籍列表重排各行
     *
     * @param items    本次新到的书籍项（已在数据提供者的列表中）
     * @param scrollTop 是否回到列表顶部
     */
    void setData(List<ContentItem> items, boolean scrollTop) {
        // Rows are rebuilt from the view's current lists, not from a passed-in delta, so the whole
        // list is replaced each time.
        cleared = false;
        showRows();
        if (scrollTop) {
            // Scrolling happens after the rows are replaced, so the new first row is what comes
            // into view.
            listView.getListView().setSelection(0);
        }
    }

    /**
     * 开始刷新（由数据监听者请求数据）
     */
    void refreshList() {
        if (dataListener != null) {
            // false is passed as onRefresh's flag on both the direct call and the pull-triggered
            // path.
            dataListener.onRefresh(false);
        }
    }

    void finishRefresh() {
        listView.finishRefresh();
    }

    void finishLoadMore() {
        listView.finishLoadMore();
    }

    /**
     * 清空书籍列表的各行，直到下一次setData
     */
    void clear() {
        cleared = true;
        showRows();
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    @Override
    public void onLoadMore() {
        if (dataListener != null) {
            dataListener.onLoadMore();
        } else {
            listView.finishLoadMore();
        }
    }

    private void showRows() {
        BaseListAdapter<Object, ArticleItem> adapter = getAdapter();
        // Before setupRecycler, or when the adapter is not a BaseListAdapter, no rows are rebuilt
        // and the call does nothing.
        if (adapter == null) {
            return;
        }
        // All rows, titles included, go into one data set that replaces the previous one.
        adapter.setData(null, new ListDataSet<ListItem<ArticleItem>>(buildRows()));
    }

    private List<ListItem<ArticleItem>> buildRows() {
        List<ListItem<ArticleItem>> rows = new ArrayList<ListItem<ArticleItem>>();
        List<ContentItem> recommends = view == null ? null : view.getRecommendList();
        // The recommend rows depend only on whether the view has any recommended books. With 2
        // recommends and 3 books the row types are 3, 5, 2, 0, 0, 0; with neither they are 1, 4,
        // 2, 6.
        boolean hasRecommend = recommends != null && !recommends.isEmpty();
        rows.add(new ListItem<ArticleItem>(hasRecommend ? TYPE_RECOMMEND_TITLE_WITH_ACTION : TYPE_RECOMMEND_TITLE, null));
        rows.add(new ListItem<ArticleItem>(hasRecommend ? TYPE_RECOMMEND_BOOKS : TYPE_RECOMMEND_PLACEHOLDER, null));
        rows.add(new ListItem<ArticleItem>(TYPE_CLASSIC_TITLE, null));

        List<ListItem<ArticleItem>> books = new ArrayList<ListItem<ArticleItem>>();
        // After clear, book rows are left out even though the view still holds the books.
        List<ContentItem> more = view == null || cleared ? null : view.getMoreList();
        if (more != null) {
            for (ContentItem item : more) {
                // Items without a content source are skipped, so a list made only of such items
                // shows the empty row.
                if (item == null || item.getContentSource() == null) {
                    continue;
                }
                ArticleItem articleItem = new ArticleItem();
                // Each book row wraps only the content source, not the whole ContentItem.
                articleItem.setContentSource(item.getContentSource());
                books.add(new ListItem<ArticleItem>(TYPE_BOOK, articleItem));
            }
        }
        if (books.isEmpty()) {
            rows.add(new ListItem<ArticleItem>(TYPE_EMPTY, null));
        } else {
            rows.addAll(books);
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private BaseListAdapter<Object, ArticleItem> getAdapter() {
        if (listView == null) {
            return null;
        }
        ListAdapter adapter = listView.getAdapter();
        // A list with headers or footers wraps its adapter, so the wrapper is unwrapped to reach
        // the BaseListAdapter.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof BaseListAdapter ? (BaseListAdapter<Object, ArticleItem>) adapter : null;
    }
}
