package com.iflytek.readassistant.dependency.base.ui.ptr;

/**
 * 列表下拉刷新与加载更多的回调（主线程）
 * <p>
 * 处理完成后调用列表的finishRefresh/finishLoadMore。
 */
public interface PullRefreshListener {

    /** 下拉刷新 */
    void onRefresh();

    /** 加载更多 */
    void onLoadMore();
}
