/*
 * Loads a subscription source's articles page by page into an ArticleListController. setListView
 * makes this presenter the controller's listener, so pull-to-refresh and load-more arrive as
 * onRefresh and onLoadMore. setSubscribeInfo must come first, or sendRequest does nothing. Each
 * reply goes to a new ArticleResultCallback given this presenter, and destroy drops the controller
 * and the view.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.subscribe.ui.article.ArticleListController;
import com.iflytek.readassistant.biz.subscribe.ui.article.helper.ArticleRequestHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleListType;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubArticleRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;
import com.iflytek.ys.common.event.listener.DataListener;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.List;

/**
 * 订阅源详情页的文章列表：按页请求订阅源的文章（命令7005），刷新从最新一页开始，
 * 加载更多从上一页最后一篇文章的时间接着取
 */
final class SubscribeDetailPresenter implements DataListener<ArticleListType> {
    private static final String TAG = "SubscribeDetailPresenter";
    /**
     * 最新的一页
     */
    private static final String REQUEST_REFRESH = "1";

    ArticleListController listViewPresenter;
    SubscribeDetailView detailView;
    ArticleSourceInfo subscribeInfo;
    /**
     * When false, onLoadMore stops and disables load-more instead of sending a request; refresh
     * sets it back to true.
     */
    boolean hasMore = true;
    /**
     * 下一次请求的类型："1"最新一页，"2"接着pageCursor取
     */
    String requestType = REQUEST_REFRESH;
    /**
     * 已取到的最后一篇文章的时间
     */
    long pageCursor;

    /**
     * Builds a fresh controller on each call, binds it to the list as subscribe_detail with
     * load-more on, and listens to it.
     */
    void setListView(ArticleListView listView) {
        listViewPresenter = new ArticleListController();
        listViewPresenter.bindView(listView);
        listViewPresenter.setListType(ArticleListType.subscribe_detail);
        listViewPresenter.setListener(this);
        listViewPresenter.setLoadMoreEnabled(true);
    }

    void setView(SubscribeDetailView detailView) {
        this.detailView = detailView;
    }

    void setSubscribeInfo(ArticleSourceInfo subscribeInfo) {
        this.subscribeInfo = subscribeInfo;
    }

    /**
     * 从最新的一页重新加载
     */
    void refresh() {
        // Reset before sending, so the request asks for the newest page and load-more works again
        // after reaching the end.
        requestType = REQUEST_REFRESH;
        pageCursor = 0;
        hasMore = true;
        if (listViewPresenter != null) {
            listViewPresenter.getData().clear();
            listViewPresenter.setLoadMoreEnabled(true);
        }
        sendRequest();
    }

    @Override
    public void onRefresh(ArticleListType type) {
        refresh();
    }

    @Override
    public void onLoadMore(ArticleListType type) {
        // Ends the pending load-more before disabling it; listViewPresenter must be set here,
        // because it is not null-checked.
        if (!hasMore) {
            listViewPresenter.finishLoadMore();
            listViewPresenter.setLoadMoreEnabled(false);
            return;
        }
        sendRequest();
    }

    private void sendRequest() {
        // Without a source the call does nothing, and no reply arrives.
        if (subscribeInfo == null) {
            return;
        }
        Logger.d(TAG, "sendRequest()| requestType = " + requestType + " pageCursor = " + pageCursor);
        // requestType and pageCursor are sent as they stand; after a refresh they are "1" and 0.
        SubArticleRequestHelper.sendRequest(subscribeInfo.getId(), requestType, pageCursor,
                ArticleRequestHelper.getNewsTemplates(), new ArticleResultCallback(this));
    }

    void destroy() {
        if (listViewPresenter != null) {
            listViewPresenter.destroy();
            listViewPresenter = null;
        }
        detailView = null;
    }

    /**
     * 一页卡片中最后一篇文章的时间，下一页从它之前接着取；没有文章时为0
     */
    static long extractPageCursor(List<ArticleItem> cards) {
        if (CollectionUtils.isEmpty(cards)) {
            return 0;
        }
        // Scans from the end, so the last card with article info wins. Cards [A(time 500), B(time
        // 300), null] return 300, and a list with no article info returns 0.
        for (int i = cards.size() - 1; i >= 0; i--) {
            ArticleItem card = cards.get(i);
            ArticleInfo info = card == null ? null : card.getArticleInfo();
            if (info != null) {
                return info.getTime();
            }
        }
        return 0;
    }

    static void showToast(String text) {
        ToastHelper.show(ReadAssistantApp.getAppContext(), text);
    }
}
