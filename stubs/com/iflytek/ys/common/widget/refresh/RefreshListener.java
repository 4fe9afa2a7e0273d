/* Stand-in for the maker's shared library (com.iflytek.ys): what a pull-to-refresh list asks its loader for. */
package com.iflytek.ys.common.widget.refresh;

/**
 * 列表的加载者：列表要求刷新或加载更多时回调，加载完成后由加载者通知列表结束刷新/加载
 *
 * @param <CATEGORY> 列表的分类类型
 */
public interface RefreshListener<CATEGORY> {

    /**
     * 刷新
     *
     * @param fromSetParam 是否因设置了新的分类（参数）而刷新
     */
    void onRefresh(boolean fromSetParam);

    /**
     * 加载更多
     */
    void onLoadMore();
}
