/*
 * Builds the ListItem rows that the result presenters place in their lists, and hands a finished
 * row list to a list's adapter. Rows carry an ArticleItem or null, and the type constant decides
 * how the adapter draws them.
 */
package com.iflytek.readassistant.biz.search.ui.presenter;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.iflytek.readassistant.biz.search.request.SearchType;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.ys.common.adapter.BaseListAdapter;
import com.iflytek.ys.common.listframe.data.ListDataSet;
import com.iflytek.ys.common.listframe.item.ListItem;

import java.util.List;

/**
 * 搜索结果列表中的条目类型（与各结果列表适配器的显示类型一致）和列表自己加入的条目
 */
final class SearchListItems {
    /** 搜索结果（服务端下发的卡片或本地结果） */
    static final int TYPE_RESULT = 0;
    /** “我的听单”中的文章（标题行） */
    static final int TYPE_LISTEN_TITLE = 7;
    /** “我的听单”中的文章 */
    static final int TYPE_LISTEN = 6;
    /** 查看“我的听单”中的更多文章 */
    static final int TYPE_LISTEN_MORE = 9;
    /** 没有搜索结果 */
    static final int TYPE_NO_RESULT = 8;
    /** 分隔 */
    static final int TYPE_DIVIDE = 10;
    /** 去其他网站搜索 */
    static final int TYPE_RECOMMEND_URL = 12;

    private SearchListItems() {
    }

    static ListItem<ArticleItem> of(int type, ArticleItem data) {
        return new ListItem<ArticleItem>(type, data);
    }

    /**
     * 没有数据的条目（分隔、没有结果）
     */
    static ListItem<ArticleItem> of(int type) {
        return new ListItem<ArticleItem>(type, null);
    }

    /**
     * 把条目交给列表的适配器显示（列表有“加载更多”底部时，适配器被包在HeaderViewListAdapter中）
     */
    @SuppressWarnings("unchecked")
    static void show(ContentListView<SearchType, ArticleItem> listView, SearchType type,
                     List<ListItem<ArticleItem>> items) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // If the unwrapped adapter is not a BaseListAdapter, the rows are dropped and the list is
        // left as it was.
        if (adapter instanceof BaseListAdapter) {
            // The unchecked cast assumes the list was built with a BaseListAdapter keyed by
            // SearchType with ArticleItem data.
            BaseListAdapter<SearchType, ArticleItem> listAdapter = (BaseListAdapter<SearchType, ArticleItem>) adapter;
            // Callers always pass every row rebuilt from all results so far, not only the new
            // page.
            listAdapter.setData(type, new ListDataSet<ListItem<ArticleItem>>(items));
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * “去site搜索‘关键字’”的条目
     */
    static ListItem<ArticleItem> recommendUrl(String site, String keyword) {
        ArticleItem item = new ArticleItem();
        item.setKeyword(keyword);
        // For the site "百度" and the keyword "java" the text is 去百度搜索“java”; the keyword is also
        // kept separately for building the search URL on click.
        item.setDisplayText("去" + site + "搜索“" + keyword + "”");
        return new ListItem<ArticleItem>(TYPE_RECOMMEND_URL, item);
    }
}
