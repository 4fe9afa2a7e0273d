/*
 * Handles the two actions a day-listen article row can raise, using the adapter for its context
 * and its local state. openDetail records a click statistic, checks that a detail URL can be
 * built, marks the article as read locally and opens the browser page. playArticle either toggles
 * the current broadcast or asks the adapter to broadcast the article.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.DetailPageFlag;
import com.iflytek.readassistant.biz.detailpage.util.ArticleUrlBuilder;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.FavoriteArticleChecker;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 随时听文章列表项的监听
 */
final class ArticleActionListener implements ArticleItemListener {

    /**
     * 随时听文章列表适配器
     */
    final DayListenArticleAdapter adapter;

    ArticleActionListener(DayListenArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void openDetail(ArticleInfo article) {
        // A null article only gets a toast; playArticle handles null the same way.
        if (article == null) {
            ToastHelper.show(adapter.context, "文章为空");
        } else {
            // The click is recorded before the URL check, so an article with no detail URL is
            // still counted.
            RecommendStatisticsHelper.getInstance().recordArticleClickEvent(article);
            // 如果文章详情地址为空，则无法跳转
            if (StringUtils.isEmpty(ArticleUrlBuilder.buildUrl(article))) {
                ToastHelper.show(adapter.context, "文章详情地址为空");
            } else {
                // The article is marked as read only after the URL is known to be non-empty, just
                // before the browser starts.
                adapter.markArticleAsReadLocal(article);
                // 进入原文页面
                ActivityLauncher.startBrowser(adapter.context, BrowserData.create(
                        article,
                        ArticleSourceType.column_day_listen,
                        DetailPageFlag.FLAG_SHOW_WITH_ACTION));
            }
        }
    }

    @Override
    public final void playArticle(ArticleInfo article) {
        if (article == null) {
            ToastHelper.show(adapter.context, "文章为空");
        } else {
            // When FavoriteArticleChecker accepts the article, playback is toggled with
            // handlePlayOrPause instead of starting a new broadcast.
            if (FavoriteArticleChecker.isFavorite(article)) {
                DocumentBroadcastController.getInstance().handlePlayOrPause();
            } else {
                adapter.broadcastArticle(article);
            }
        }
    }

}
