/* Stand-in for the maker's shared library (com.iflytek.ys): what a content list view offers to the helper that
 * feeds it data. */
package com.iflytek.ys.common.contentlist.view;

import com.iflytek.ys.common.listframe.data.ListDataSet;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.common.widget.refresh.RefreshListener;

/**
 * 内容列表视图
 *
 * @param <CATEGORY> 分类类型
 * @param <DATA>     数据类型
 */
public interface ContentListContract<CATEGORY, DATA> {

    /**
     * 设置分类和数据
     */
    void init(CATEGORY category, ListDataSet<ListItem<DATA>> dataSet);

    /**
     * 设置加载者，列表要求刷新、加载更多时回调它
     */
    void setLoader(RefreshListener<CATEGORY> loader);

    void setThemeColor(int color);

    /**
     * 按当前数据重新显示
     */
    void refreshData();

    void setName(String name);

    void showLoading();

    void hideLoading();

    void showEmptyView();

    void hideEmptyView();

    void setRefreshEnabled(boolean enabled);

    void setLoadMoreEnabled(boolean enabled);

    /**
     * 清除分类和显示，可再次init
     */
    void reset();

    void destroy();
}
