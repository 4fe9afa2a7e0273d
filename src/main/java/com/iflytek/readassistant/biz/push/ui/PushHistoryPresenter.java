/*
 * Drives PushHistoryView: attach wires the list view's callbacks to this presenter,
 * requestPushHistory fetches the first page, and onLoadMore fetches older pages using the last
 * item's update time as the cursor. Results are merged into the items list, which is copied into a
 * new data set for each page. A sequence number discards responses from requests that were
 * superseded or that arrive after destroy. Call attach before requesting; without a view, every
 * entry point returns early.
 */
package com.iflytek.readassistant.biz.push.ui;

import com.iflytek.readassistant.biz.data.entity.PushHistoryItem;
import com.iflytek.readassistant.biz.data.entity.PushHistoryResult;
import com.iflytek.readassistant.biz.data.model.PushHistoryInfo;
import com.iflytek.readassistant.biz.push.GetPushHistoryRequestHelper;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.ptr.PullRefreshListener;
import com.iflytek.ys.common.listframe.data.ListDataSet;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息历史的加载：第一页从最新的推送取起，滚动到底部时以已取到的最早推送时间取下一页，
 * 服务端表示已取完后不再加载
 */
final class PushHistoryPresenter implements PullRefreshListener {
    private static final String TAG = "PushHistoryPresenter";

    private PushHistoryView view;
    /**
     * Every loaded row, oldest last; its last element supplies the cursor for the next page.
     */
    private final List<ListItem<PushHistoryInfo>> items = new ArrayList<ListItem<PushHistoryInfo>>();
    // 每次请求加1，早先请求晚到的结果不再处理
    private int requestSeq;

    void attach(PushHistoryView view) {
        this.view = view;
        ContentListView<Object, PushHistoryInfo> listView = view.getContentListView();
        listView.setupListView();
        // Pull-down is turned off, but the listener is still set so load-more events still reach
        // this presenter.
        listView.setPullToRefreshEnabled(false);
        listView.setPullRefreshListener(this);
    }

    /**
     * 重新加载第一页
     */
    void requestPushHistory() {
        if (view == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            view.showNetworkError();
            return;
        }
        // Time 0 asks for the newest page; firstPage true makes onPage replace the rows rather
        // than append to them.
        sendRequest(0, true);
    }

    @Override
    public void onRefresh() {
        requestPushHistory();
    }

    @Override
    public void onLoadMore() {
        if (view == null || items.isEmpty()) {
            return;
        }
        // Example: rows with times 300, 200 and 100 send 100, asking for pushes older than the
        // oldest one shown; with no rows, nothing is requested.
        sendRequest(items.get(items.size() - 1).data.getUpdateTime(), false);
    }

    void destroy() {
        view = null;
        requestSeq++;
    }

    private void sendRequest(long time, final boolean firstPage) {
        // Each request takes a new number, so a later first-page load invalidates an earlier
        // load-more that is still in flight.
        final int seq = ++requestSeq;
        GetPushHistoryRequestHelper.sendRequest(time, null, new Callback<PushHistoryResult>() {
            @Override
            public void onResult(PushHistoryResult result, long requestId) {
                if (seq == requestSeq) {
                    onPage(result, firstPage);
                }
            }

            @Override
            public void onError(String errorCode, String errorDesc, long requestId) {
                Logger.d(TAG, "onError()| errorCode = " + errorCode + ", errorDesc = " + errorDesc);
                if (seq == requestSeq) {
                    onPageError(firstPage);
                }
            }
        });
    }

    private void onPage(PushHistoryResult result, boolean firstPage) {
        if (view == null) {
            return;
        }
        if (firstPage) {
            items.clear();
        }
        List<PushHistoryItem> pushItems = result == null ? null : result.getItems();
        if (pushItems != null) {
            for (PushHistoryItem pushItem : pushItems) {
                items.add(new ListItem<PushHistoryInfo>(0, new PushHistoryInfo(pushItem)));
            }
        }
        view.hideLoading();
        ContentListView<Object, PushHistoryInfo> listView = view.getContentListView();
        listView.finishLoadMore();
        // A first page with no rows shows a non-retryable empty message; the load-more state was
        // already finished above.
        if (items.isEmpty()) {
            view.showError(false, "暂无推送消息");
            return;
        }
        // Load-more stays on only while the server says more pages remain; a null result turns it
        // off.
        listView.setLoadMoreEnabled(result != null && !result.isFinished());
        // A copy is handed over so that later appends to items do not change the data the list is
        // showing.
        listView.init(null, new ListDataSet<ListItem<PushHistoryInfo>>(
                new ArrayList<ListItem<PushHistoryInfo>>(items)));
        view.showContent();
    }

    private void onPageError(boolean firstPage) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        // A failed first page offers a tap-to-retry error; a failed later page keeps the shown
        // rows and only shows a message.
        if (firstPage) {
            view.showError(true, "加载失败，点击重试");
        } else {
            view.getContentListView().finishLoadMore();
            view.showMessage("加载失败，请稍后重试");
        }
    }
}
