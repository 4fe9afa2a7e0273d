/*
 * Drives the hot-express list page: it loads pages through HotExpressPresenter and is the
 * refresh/load-more loader of the page's HotExpressListPresenter. A refresh resets paging state
 * and clears the list; load-more sends lastId as the starting time. Results go to
 * DetailResultCallback, which shares this presenter's package-visible fields.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.hotexpress.request.HotExpressListPresenter;
import com.iflytek.readassistant.biz.hotexpress.request.HotExpressPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.helper.ArticleRequestHelper;
import com.iflytek.readassistant.dependency.base.ui.ptr.PullRefreshListener;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.List;

/**
 * 热点快报列表页：按页请求快报（命令1029），下拉刷新从最新一页开始，加载更多从上一页最后一条的时间接着取
 */
public final class HotExpressDetailPresenter implements PullRefreshListener {
    private static final String TAG = "HotExpressDetailPresenter";
    /**
     * Action codes sent with each request: "1" for the newest page, "2" for the next page.
     */
    private static final String ACTION_REFRESH = "1";
    private static final String ACTION_MORE = "2";

    private final HotExpressPresenter requester = new HotExpressPresenter();
    HotExpressDetailView view;
    HotExpressListPresenter listPresenter;
    /**
     * Reset to true on every refresh.
     */
    boolean hasMore = true;
    /**
     * 已显示的最后一条快报的时间，加载更多的起点
     */
    long lastId;

    /**
     * The HotExpressListPresenter for this view must be constructed first; otherwise findFor
     * returns null and refresh and load-more are not routed here.
     */
    public void attachView(HotExpressDetailView view) {
        this.view = view;
        listPresenter = HotExpressListPresenter.findFor(view);
        if (listPresenter != null) {
            listPresenter.setLoader(this);
        }
    }

    /**
     * 从最新一页加载；列表为空时先显示加载中
     */
    public void loadData() {
        // The network check and loading text apply only to an empty list; with content shown, a
        // refresh is sent even when offline.
        if (listPresenter != null && listPresenter.isEmpty() && view != null) {
            if (!NetworkUtils.isNetworkAvailable()) {
                view.showNetworkError();
                return;
            }
            view.showErrorText("正在加载");
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Paging starts over: lastId 0 asks for the newest page.
        hasMore = true;
        lastId = 0;
        if (listPresenter != null) {
            // The list is cleared before the response arrives.
            listPresenter.clear();
        }
        request(ACTION_REFRESH);
    }

    @Override
    public void onLoadMore() {
        if (!hasMore) {
            // The list's spinner is stopped here because no request will come back to stop it.
            if (listPresenter != null) {
                listPresenter.finishLoading();
            }
            showToast("没有更多快报了");
            return;
        }
        request(ACTION_MORE);
    }

    private void request(String action) {
        Logger.d(TAG, "request()| action = " + action + " lastId = " + lastId);
        // Uses the news templates from ArticleRequestHelper for every request.
        requester.requestArticles(action, lastId, ArticleRequestHelper.getNewsTemplates(),
                new DetailResultCallback(this));
    }

    void showToast(String text) {
        ToastHelper.show(ReadAssistantApp.getAppContext(), text);
    }

    /**
     * After this, view and listPresenter are null, so anything still using them must check first.
     */
    public void destroy() {
        view = null;
        listPresenter = null;
    }

    /**
     * 一页卡片中最后一条快报的时间；没有时为0
     */
    static long getLastId(List<ArticleItem> cards) {
        // Walks back from the end, skipping null cards or cards without info; for times [100, 90,
        // null] it returns 90.
        if (CollectionUtils.isEmpty(cards)) {
            return 0;
        }
        for (int i = cards.size() - 1; i >= 0; i--) {
            ArticleItem card = cards.get(i);
            ArticleInfo info = card == null ? null : card.getArticleInfo();
            if (info != null) {
                return info.getTime();
            }
        }
        return 0;
    }
}
