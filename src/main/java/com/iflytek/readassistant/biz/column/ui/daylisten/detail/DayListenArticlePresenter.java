/*
 * Requests one batch of a day-listen package's articles at a time, and uses a flag to stop
 * requests from overlapping. loadArticles sets the flag and hands this presenter to an
 * ArticleResultCallback. onRequestFinished clears the flag, so it must be called after both
 * success and failure, or no further batch can be loaded.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import com.iflytek.readassistant.biz.column.request.daylisten.DayListenArticleService;
import com.iflytek.readassistant.biz.subscribe.ui.article.helper.ArticleRequestHelper;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 随时听内容包的文章：每次请求得到一批文章（命令1020），“换一批”时整批替换
 */
final class DayListenArticlePresenter {
    private static final String TAG = "DayListenArticlePresenter";

    DayListenArticleContract view;
    DayListenArticleListPresenter listPresenter;

    private final DayListenArticleService service = new DayListenArticleService();
    private boolean requesting;

    void attachView(DayListenArticleContract view) {
        this.view = view;
        listPresenter = new DayListenArticleListPresenter(view.getListView());
    }

    /**
     * 请求内容包的一批文章；正在请求时不重复请求，没有网络时列表为空则显示网络错误，否则提示
     */
    void loadArticles(String dayListenId) {
        // A call while a request is in flight is ignored, as is any call before attachView.
        if (view == null || requesting) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            // With nothing on screen, the full network-error page is shown. With a batch already
            // visible, only a toast appears, so the current articles stay.
            if (listPresenter.isEmpty()) {
                view.showNetworkError();
            } else {
                view.showToast("网络未连接");
            }
            return;
        }
        // The loading page is shown only for the first batch; a change of batch keeps the old
        // articles visible while waiting.
        if (listPresenter.isEmpty()) {
            view.showLoading("正在加载");
        }
        requesting = true;
        Logger.debug(TAG, "loadArticles() | dayListenId = " + dayListenId);
        service.sendRequest(dayListenId, ArticleRequestHelper.getNewsTemplates(), new ArticleResultCallback(this));
    }

    /**
     * 一次请求结束（成功或失败）
     */
    void onRequestFinished() {
        requesting = false;
    }
}
