/*
 * Starts a rank load for the page. attachView must come first: it stores the view and takes the
 * list's pull-refresh listener as the list presenter. loadData then checks the network and shows
 * the loading text only when the list is empty or there is no presenter. Finally it sends the
 * request through RankArticleService, with a RankArticleResultCallback that holds this loader.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import com.iflytek.readassistant.biz.column.request.article.RankArticleService;
import com.iflytek.readassistant.dependency.base.ui.ptr.PullRefreshListener;
import com.iflytek.readassistant.route.model.entity.ColumnInfo;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 排行文章的加载：请求排行（命令1013），结果交给列表的presenter（RankArticlePresenter）和页面
 */
final class RankArticleLoader {

    RankArticleView view;
    /**
     * 列表的presenter，即列表上设置的刷新回调
     */
    RankArticlePresenter listPresenter;
    ColumnInfo columnInfo;

    private final RankArticleService service = new RankArticleService();

    void attachView(RankArticleView view) {
        this.view = view;
        PullRefreshListener listener = view.getContentListView().getPullRefreshListener();
        // With any other listener type, listPresenter stays null. loadData then always shows the
        // loading text and cannot end a refresh after a network error.
        listPresenter = listener instanceof RankArticlePresenter ? (RankArticlePresenter) listener : null;
    }

    void setColumnInfo(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    /**
     * 加载排行；列表为空时显示加载中，没有网络时显示网络错误
     */
    void loadData() {
        if (view == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            view.showNetworkError();
            // Ends a pull-to-refresh the user started, so the spinner does not stay after this
            // early return.
            if (listPresenter != null) {
                listPresenter.finishRefresh();
            }
            return;
        }
        if (listPresenter == null || listPresenter.isEmpty()) {
            view.showError("正在加载");
        }
        Logger.debug("RankArticlePresenter", "loadData()");
        service.sendRequest(new RankArticleResultCallback(this));
    }
}
