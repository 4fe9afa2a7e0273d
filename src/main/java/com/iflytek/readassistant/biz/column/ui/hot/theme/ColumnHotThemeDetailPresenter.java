/*
 * Pages through a theme's articles by time. refresh requests from time 0 and replaces the list,
 * while loadMore requests from lastCardTime and appends. Both set ThemeArticleList's pullRefresh
 * flag before fetching, and each fetch reports to a ThemeDataCallback built around this presenter.
 * attachListView and setThemeInfo must come before any load. Errors go to the ThemeLoadCallback
 * set by setLoadCallback, and destroy drops both the list and that callback.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.column.model.request.ThemeArticleFetcher;
import com.iflytek.readassistant.biz.subscribe.ui.article.helper.ArticleRequestHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.model.entity.column.ColumnInfoSource;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题详情：按时间分页加载主题的文章（命令1025，每页10张卡片），下拉刷新取最新的
 */
final class ColumnHotThemeDetailPresenter {
    private static final String TAG = "ColumnHotThemeDetailPresenter";

    /**
     * These fields are package-visible so helpers in this package can reach them; ThemeArticleList
     * reads hasMore when it finishes a load.
     */
    ThemeArticleList articleListView;
    ThemeLoadCallback errorPartView;
    ColumnInfoSource themeInfo;
    /**
     * When false, loadMore sends no request, and ThemeArticleList.finishRefresh disables
     * load-more.
     */
    boolean hasMore;
    /**
     * 已加载的最后一张卡片的时间，加载更多时取早于它的
     */
    long lastCardTime;
    /**
     * 最近一页的卡片
     */
    List<ArticleItem> cardList = new ArrayList<ArticleItem>();

    private final ThemeArticleFetcher fetcher = new ThemeArticleFetcher();

    void attachListView(ArticleListView listView) {
        articleListView = new ThemeArticleList(this, listView);
    }

    void setLoadCallback(ThemeLoadCallback callback) {
        this.errorPartView = callback;
    }

    void setThemeInfo(ColumnInfoSource themeInfo) {
        this.themeInfo = themeInfo;
    }

    /**
     * 从最新的文章开始加载（第一次加载、重试）
     */
    void loadData() {
        // The first load and a pull-to-refresh share one path.
        refresh();
    }

    void refresh() {
        if (articleListView == null || themeInfo == null) {
            return;
        }
        // Set before the network check, so whatever page arrives next clears the list first.
        articleListView.setPullRefresh(true);
        if (!NetworkUtils.isNetworkAvailable()) {
            if (errorPartView != null) {
                errorPartView.showError(true, "网络未连接");
            }
            // Ends the list's loading state even though no request was sent.
            articleListView.finishRefresh();
            return;
        }
        // Time 0 asks for the newest page rather than cards older than a stored time.
        request(0);
    }

    void loadMore() {
        if (articleListView == null) {
            return;
        }
        // With no more pages or no theme, loading is ended at once without a request.
        if (!hasMore || themeInfo == null) {
            articleListView.finishRefresh();
            return;
        }
        // false makes updateList append this page after the existing cards instead of clearing
        // them.
        articleListView.setPullRefresh(false);
        request(lastCardTime);
    }

    private void request(long time) {
        Logger.debug(TAG, "request() | themeId = " + themeInfo.getId() + ", time = " + time);
        // The result is delivered to a new ThemeDataCallback built around this presenter.
        fetcher.fetch(themeInfo.getId(), 0, time, ArticleRequestHelper.getNewsTemplates(), new ThemeDataCallback(this));
    }

    static void showToast(String text) {
        ToastHelper.show(ReadAssistantApp.getAppContext(), text);
    }

    /**
     * 一页卡片（副本，不含空项）
     */
    static List<ArticleItem> toCardList(List<ArticleItem> cards) {
        // A null page yields an empty list. For example, [a, null, b] becomes a new list [a, b],
        // and the input is left unchanged.
        List<ArticleItem> list = new ArrayList<ArticleItem>();
        if (cards != null) {
            for (ArticleItem card : cards) {
                if (card != null) {
                    list.add(card);
                }
            }
        }
        return list;
    }

    void destroy() {
        // Clearing the references makes later refresh and loadMore calls return early, and keeps
        // error display from reaching the page.
        if (articleListView != null) {
            articleListView.destroy();
            articleListView = null;
        }
        errorPartView = null;
    }
}
