/* Stand-in for the maker's shared library (com.iflytek.ys): the data callback a list layout is given. */
package com.iflytek.ys.common.data.callback;

/**
 * 列表的数据回调，T为列表的标识类型（如列表类型）：列表要求下拉刷新或上拉加载时回调
 */
public interface DataCallback<T> {

    /**
     * 下拉刷新
     */
    void onPullDown(T type);

    /**
     * 上拉加载更多
     */
    void onPullUp(T type);
}
