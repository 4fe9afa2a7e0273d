/*
 * Adapts the ContentListContract calls of a list presenter to a CommonListView. Data, loader,
 * clear and destroy calls go to the BaseListAdapter found behind getAdapter, refreshData redraws
 * through notifyDataSetChanged, and hideLoading ends both pull-to-refresh and load-more. Every
 * adapter call first unwraps the header/footer wrapper and quietly does nothing when no matching
 * adapter is attached. The adapter must therefore be set before init or setLoader can take effect.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.iflytek.ys.common.adapter.BaseListAdapter;
import com.iflytek.ys.common.contentlist.view.ContentListContract;
import com.iflytek.ys.common.listframe.data.ListDataSet;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.common.widget.refresh.RefreshListener;

/**
 * 内容列表：数据类别为C、数据项为D的下拉刷新列表，由列表presenter（PullRefreshListener）驱动刷新和加载
 *
 * @param <C> 数据类别
 * @param <D> 数据项
 */
public class ContentListView<C, D> extends CommonListView implements ContentListContract<C, D> {

    public ContentListView(Context context) {
        super(context);
    }

    public ContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 分类和数据交给列表的适配器（BaseListAdapter）显示
     */
    @Override
    @SuppressWarnings("unchecked")
    public void init(C category, ListDataSet<ListItem<D>> dataSet) {
        // The cast below is unchecked, so the adapter must have been created for the same C and D
        // as this view.
        ListAdapter adapter = unwrap(getAdapter());
        if (adapter instanceof BaseListAdapter) {
            ((BaseListAdapter<C, D>) adapter).setData(category, dataSet);
        }
    }

    @Override
    public void setLoader(RefreshListener<C> loader) {
        ListAdapter adapter = unwrap(getAdapter());
        if (adapter instanceof BaseListAdapter) {
            ((BaseListAdapter<C, D>) adapter).setContentSource(loader);
        }
    }

    @Override
    public void setThemeColor(int color) {
    }

    @Override
    public void refreshData() {
        ListAdapter adapter = unwrap(getAdapter());
        // Checks the wider BaseAdapter type, so a redraw also reaches adapters that are not a
        // BaseListAdapter.
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override
    public void setName(String name) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Ends both, so one call stops whichever of refresh or load-more is in progress.
        finishRefresh();
        finishLoadMore();
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void hideEmptyView() {
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        setPullToRefreshEnabled(enabled);
    }

    /**
     * 清除适配器中的分类和数据
     */
    @Override
    public void reset() {
        ListAdapter adapter = unwrap(getAdapter());
        if (adapter instanceof BaseListAdapter) {
            ((BaseListAdapter<?, ?>) adapter).clearData();
        }
    }

    @Override
    public void destroy() {
        ListAdapter adapter = unwrap(getAdapter());
        if (adapter instanceof BaseListAdapter) {
            ((BaseListAdapter<?, ?>) adapter).destroy();
        }
    }

    /**
     * 有底部视图时列表的适配器被包装，取出被包装的适配器
     */
    private static ListAdapter unwrap(ListAdapter adapter) {
        // ListView wraps its adapter in HeaderViewListAdapter once a header or footer is added.
        // Without unwrapping, every instanceof check above would fail and each call would be
        // skipped.
        return adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * 设置内容列表的默认样式：无分割线、无点击背景、无边缘渐隐
     */
    public void setupListView() {
        ListView listView = getListView();
        listView.setDivider(null);
        // Setting the height to 0 as well leaves no gap between rows.
        listView.setDividerHeight(0);
        // A transparent selector hides the pressed highlight while rows stay clickable.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setVerticalFadingEdgeEnabled(false);
    }
}
