/*
 * Supplies the history list's items: it reuses the base class's data list, adds a column-info
 * header item, and ties load-more to the owning ColumnHistoryPresenter's hasMore flag.
 * Pull-to-refresh is turned off when it is created.
 */
package com.iflytek.readassistant.biz.column.presenter;

import com.iflytek.readassistant.biz.column.ui.ColumnArticleItemView2;
import com.iflytek.readassistant.biz.column.ui.ColumnListPresenter;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.model.entity.ColumnInfo;
import com.iflytek.ys.common.listframe.item.ListItem;

import java.util.List;

/**
 * 往期列表的数据：栏目信息（类型2）在前，其后每期一项（类型0）；刷新结束时按是否还有更多开启加载更多
 */
final class ColumnHistoryListPresenter extends ColumnListPresenter<ArticleItem> {

    /**
     * 栏目信息项的类型（ColumnListAdapter中为ColumnInfoView）
     */
    static final int TYPE_COLUMN_INFO = 2;

    private final ColumnHistoryPresenter presenter;
    private ArticleItem columnInfoItem;

    ColumnHistoryListPresenter(ColumnHistoryPresenter presenter,
                               ContentListView<ColumnArticleItemView2, ArticleItem> listView) {
        super(listView);
        this.presenter = presenter;
        listView.setPullToRefreshEnabled(false);
    }

    /**
     * 设置列表头部的栏目信息
     */
    void setColumnInfo(ColumnInfo columnInfo) {
        // The header is wrapped in an ArticleItem because every list item carries that data type.
        columnInfoItem = new ArticleItem();
        columnInfoItem.setColumnInfo(columnInfo);
        show();
    }

    @Override
    protected List<ListItem<ArticleItem>> buildItems() {
        List<ListItem<ArticleItem>> items = super.buildItems();
        if (columnInfoItem != null && !items.isEmpty()) {
            // The header goes in only when issues exist, so with 3 issues the list has 4 items and
            // with none it stays empty.
            items.add(0, new ListItem<ArticleItem>(TYPE_COLUMN_INFO, columnInfoItem));
        }
        return items;
    }

    @Override
    public void finishRefresh() {
        super.finishRefresh();
        // hasMore must already be updated when this runs, or load-more keeps its earlier state.
        listView.setLoadMoreEnabled(presenter.hasMore);
    }
}
