/*
 * Keeps the loaded data in one list and turns it into list items for an adapter: appendData and
 * clear edit the data and call show, which rebuilds every item through buildItems and hands the
 * whole set to the adapter. Subclasses override buildItems to add items, such as headers, around
 * the data items.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.ys.common.adapter.BaseListAdapter;
import com.iflytek.ys.common.listframe.data.ListDataSet;
import com.iflytek.ys.common.listframe.item.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目页面的列表数据：保存已加载的数据，组成列表项交给列表的适配器显示。
 * 默认每项数据为一个类型为TYPE_DATA的列表项，子类可在前面加上标题项
 *
 * @param <D> 数据类型
 */
public class ColumnListPresenter<D> {

    /**
     * 数据项的类型
     */
    public static final int TYPE_DATA = 0;

    protected final ContentListView<ColumnArticleItemView2, D> listView;
    protected BaseListAdapter<ColumnArticleItemView2, D> adapter;
    protected final List<D> data = new ArrayList<D>();

    /**
     * 使用列表上已设置的适配器
     */
    @SuppressWarnings("unchecked")
    public ColumnListPresenter(ContentListView<ColumnArticleItemView2, D> listView) {
        this.listView = listView;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter instanceof HeaderViewListAdapter) {
            // A list with header or footer views returns a wrapping adapter, so the real one is
            // taken from inside it.
            listAdapter = ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
        }
        // If no BaseListAdapter is found, adapter stays null and show does nothing.
        if (listAdapter instanceof BaseListAdapter) {
            adapter = (BaseListAdapter<ColumnArticleItemView2, D>) listAdapter;
        }
    }

    /**
     * 给列表设置适配器并使用它
     */
    public ColumnListPresenter(ContentListView<ColumnArticleItemView2, D> listView,
                               BaseListAdapter<ColumnArticleItemView2, D> adapter) {
        this.listView = listView;
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    /**
     * 是否还没有数据
     */
    public boolean isEmpty() {
        return data.isEmpty();
    }

    /**
     * 已加载的数据（副本）
     */
    public List<D> getData() {
        return new ArrayList<D>(data);
    }

    /**
     * 追加数据并刷新显示
     *
     * @param clearFirst 是否先清除已有数据
     */
    public void appendData(List<D> list, boolean clearFirst) {
        if (clearFirst) {
            data.clear();
        }
        // A null list with clearFirst true just empties the data.
        if (list != null) {
            data.addAll(list);
        }
        show();
    }

    /**
     * 清除数据并刷新显示
     */
    public void clear() {
        data.clear();
        show();
    }

    /**
     * 按当前数据重新组成列表项交给适配器
     */
    public void show() {
        if (adapter != null) {
            // The full item set is replaced on every call; the first argument is passed as null.
            adapter.setData(null, new ListDataSet<ListItem<D>>(buildItems()));
        }
    }

    /**
     * 列表项：默认每项数据一个TYPE_DATA项
     */
    protected List<ListItem<D>> buildItems() {
        List<ListItem<D>> items = new ArrayList<ListItem<D>>();
        for (D item : data) {
            items.add(new ListItem<D>(TYPE_DATA, item));
        }
        return items;
    }

    /**
     * 结束下拉刷新和加载更多的状态
     */
    public void finishRefresh() {
        // Both states are ended so one call closes either kind of pending load.
        listView.finishRefresh();
        listView.finishLoadMore();
    }
}
