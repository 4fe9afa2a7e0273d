/* Stand-in for the maker's shared library (com.iflytek.ys): the data event listener a list controller is given. */
package com.iflytek.ys.common.event.listener;

/**
 * 列表的数据事件监听，T为列表的标识类型（如列表类型）：列表要求刷新或加载更多时回调
 */
public interface DataListener<T> {

    /**
     * 列表要求刷新（下拉或程序触发）
     */
    void onRefresh(T type);

    /**
     * 列表要求加载更多
     */
    void onLoadMore(T type);
}
