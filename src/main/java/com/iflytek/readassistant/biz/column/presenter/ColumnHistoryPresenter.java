/*
 * Drives the history page: attachView builds the list presenter and registers for refresh and
 * load-more, setColumnInfo picks the column, and start resets paging and requests the newest page.
 * Pages come from ColumnHistoryService with a time as the cursor; hasMore and lastTime are package
 * fields the list presenter reads, and onLoadMore uses them to ask for the next, earlier page.
 */
package com.iflytek.readassistant.biz.column.presenter;

import com.iflytek.readassistant.biz.column.request.article.ColumnHistoryService;
import com.iflytek.readassistant.dependency.base.ui.ptr.PullRefreshListener;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.model.entity.ColumnInfo;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.List;

/**
 * 往期文章：从最新一期开始按时间分页加载（每页10期），滚动到底部时加载更早的
 */
public final class ColumnHistoryPresenter implements PullRefreshListener {
    private static final String TAG = "ColumnHistoryPresenter";

    ColumnHistoryView view;
    ColumnHistoryListPresenter listViewPresenter;
    ColumnInfo columnInfo;
    /**
     * 是否还有更早的往期
     */
    boolean hasMore;
    /**
     * 已加载的最早一期的时间，下一页取早于它的
     */
    long lastTime;

    private final ColumnHistoryService service = new ColumnHistoryService();

    public void attachView(ColumnHistoryView view) {
        this.view = view;
        listViewPresenter = new ColumnHistoryListPresenter(this, view.getContentListView());
        view.getContentListView().setPullRefreshListener(this);
    }

    public void setColumnInfo(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    /**
     * 从最新一期开始加载；没有网络时显示网络错误
     */
    public void start() {
        // Calls made before attachView or setColumnInfo do nothing.
        if (view == null || columnInfo == null) {
            return;
        }
        // Without network the current list and paging state are left untouched.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.showNetworkError();
            return;
        }
        view.showLoading("正在加载");
        hasMore = false;
        lastTime = 0;
        listViewPresenter.clear();
        // The header is set after clear, but buildItems hides it until issues arrive.
        listViewPresenter.setColumnInfo(columnInfo);
        request(0);
    }

    private void request(long time) {
        Logger.debug(TAG, "request() | columnId = " + columnInfo.getColumnId() + ", time = " + time);
        service.sendRequest(columnInfo.getColumnId(), time, new ColumnHistoryCallback(this));
    }

    @Override
    public void onRefresh() {
        start();
    }

    @Override
    public void onLoadMore() {
        if (hasMore && columnInfo != null) {
            request(lastTime);
        } else if (listViewPresenter != null) {
            // With no more pages the list's refresh and load-more states are ended, and load-more
            // is disabled since hasMore is false.
            listViewPresenter.finishRefresh();
        }
    }

    void showToast(String text) {
        if (view != null) {
            view.showToast(text);
        }
    }

    /**
     * 一页往期中最后（最早）一期的时间，没有时为0
     */
    static long getLastTime(List list) {
        if (CollectionUtils.isEmpty(list)) {
            return 0;
        }
        Object last = list.get(list.size() - 1);
        // e.g. a page whose last item has date 100 gives 100; an empty list or a last item that is
        // not an ArticleItem gives 0.
        return last instanceof ArticleItem ? ((ArticleItem) last).getDate() : 0;
    }

    public void destroy() {
        view = null;
        listViewPresenter = null;
    }
}
