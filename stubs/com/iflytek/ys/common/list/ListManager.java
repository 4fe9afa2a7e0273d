/* Stand-in for the maker's shared library (com.iflytek.ys): feeds a plain list of data to a content list view. */
package com.iflytek.ys.common.list;

import com.iflytek.ys.common.contentlist.view.ContentListContract;
import com.iflytek.ys.common.data.ListDataHelper;

import java.util.List;

/**
 * 列表数据管理：经ListDataHelper把数据包成类型为0的ListItem交给列表视图显示（不分分类，分类为null）
 *
 * @param <CATEGORY> 分类类型
 * @param <DATA>     数据类型
 */
public class ListManager<CATEGORY, DATA> {
    private final ListDataHelper<CATEGORY, DATA> dataHelper = new ListDataHelper<CATEGORY, DATA>();
    private ContentListContract<CATEGORY, DATA> view;
    private boolean loadMoreEnabled = true;

    public void setView(ContentListContract<CATEGORY, DATA> view) {
        this.view = view;
        dataHelper.bindView(view);
    }

    public void setRefreshEnabled(boolean enabled) {
        if (view != null) {
            view.setRefreshEnabled(enabled);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (view != null) {
            view.setLoadMoreEnabled(enabled);
        }
    }

    /**
     * 显示数据
     *
     * @param hasMore 是否还有更多（允许加载更多时才开启加载更多）
     */
    public void setData(List<DATA> data, boolean hasMore) {
        if (view == null) {
            return;
        }
        dataHelper.setData(data);
        view.setLoadMoreEnabled(loadMoreEnabled && hasMore);
        if (data == null || data.isEmpty()) {
            view.showEmptyView();
        } else {
            view.hideEmptyView();
        }
        view.refreshData();
    }

    /**
     * 清除显示
     */
    public void clear() {
        if (view != null) {
            view.reset();
        }
    }
}
