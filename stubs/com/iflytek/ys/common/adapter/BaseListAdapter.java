/* Stand-in for the maker's shared library (com.iflytek.ys): the base of content-list adapters. The list view
 * hands it the category and rows (setData), its loader, the visible range and state events; subclasses build
 * the row views. */
package com.iflytek.ys.common.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.iflytek.ys.common.list.event.ListDataListener;
import com.iflytek.ys.common.list.event.ListEvent;
import com.iflytek.ys.common.listframe.data.ListDataSet;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.common.listframe.view.ListViewProxy;
import com.iflytek.ys.common.widget.refresh.RefreshListener;

/**
 * 内容列表适配器基类。getCount、getItem按dataSource；getItemId(int)交给getItemId(int, ListItem)，默认为位置
 *
 * @param <CATEGORY> 分类类型
 * @param <DATA>     数据类型
 */
public abstract class BaseListAdapter<CATEGORY, DATA> extends BaseAdapter {
    protected Context context;
    protected CATEGORY category;
    protected ListDataSet<ListItem<DATA>> dataSource;
    protected ListViewProxy listView;
    protected ListDataListener<CATEGORY> dataListener;
    protected RefreshListener<CATEGORY> contentSource;

    public BaseListAdapter() {
    }

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置项点击监听
     */
    public void setDataListener(ListDataListener<CATEGORY> dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * 项点击监听，没有设置时为null
     */
    public ListDataListener<CATEGORY> getDataListener() {
        return dataListener;
    }

    /**
     * 设置列表的加载者
     */
    public void setContentSource(RefreshListener<CATEGORY> contentSource) {
        this.contentSource = contentSource;
    }

    /**
     * 设置列表控件的可见范围
     */
    public void setListView(ListViewProxy listView) {
        this.listView = listView;
    }

    /**
     * 设置分类和数据并刷新
     */
    public void setData(CATEGORY category, ListDataSet<ListItem<DATA>> dataSource) {
        this.category = category;
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    /**
     * 列表的状态事件，默认不处理
     */
    public void handleEvent(ListEvent event) {
    }

    /**
     * 清除分类和数据并刷新
     */
    public void clearData() {
        category = null;
        dataSource = null;
        notifyDataSetChanged();
    }

    /**
     * 释放：不再持有监听者、加载者和列表控件
     */
    public void destroy() {
        dataListener = null;
        contentSource = null;
        listView = null;
    }

    @Override
    public int getCount() {
        return dataSource == null ? 0 : dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSource.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return getItemId(position, dataSource == null ? null : dataSource.getItem(position));
    }

    /**
     * 项的id，默认为位置
     */
    protected long getItemId(int position, ListItem<DATA> item) {
        return position;
    }
}
