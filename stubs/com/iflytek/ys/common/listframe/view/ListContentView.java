/* Stand-in for the maker's shared library (com.iflytek.ys): an adapter-side view of a content list, fed by the
 * list frame. */
package com.iflytek.ys.common.listframe.view;

import com.iflytek.ys.common.listframe.data.ListDataSet;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.common.widget.refresh.RefreshListener;

/**
 * 显示列表内容的一方（通常是适配器）
 *
 * @param <CATEGORY> 分类类型
 * @param <DATA>     数据类型
 */
public interface ListContentView<CATEGORY, DATA> {

    /**
     * 显示某分类的数据
     */
    void showData(CATEGORY category, ListDataSet<ListItem<DATA>> dataSet);

    /**
     * 设置列表的加载者
     */
    void setPresenter(RefreshListener<CATEGORY> presenter);

    /**
     * 设置列表控件的可见范围
     */
    void setListView(ListViewProxy listView);

    /**
     * 一次刷新结束
     */
    void onRefreshFinished();

    void destroy();
}
