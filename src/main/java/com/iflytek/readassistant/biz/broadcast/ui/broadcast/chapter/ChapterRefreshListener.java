/*
 * Pull-to-refresh for the play list: a refresh reloads through the presenter, and load-more is
 * ended at once since there is nothing further to fetch.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapter;

import com.iflytek.readassistant.dependency.base.ui.ptr.PullRefreshListener;

/**
 * 播放列表的刷新：重新读取列表；列表一次给全，没有更多可加载
 */
final class ChapterRefreshListener implements PullRefreshListener {

    final ChapterListDialog dialog;

    ChapterRefreshListener(ChapterListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRefresh() {
        dialog.presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        dialog.finishRefresh();
    }
}
