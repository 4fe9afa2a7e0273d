/*
 * Handles the play and detail clicks of rank list items, using the presenter's context for toasts
 * and navigation. Both paths reject a null article with a toast, then record a Drip event with the
 * article id and title before acting. Play either toggles the shared DocumentBroadcastController
 * or asks RankArticlePresenter to play from this article, depending on FavoriteArticleChecker.
 * Detail also records a recommendation click, checks that a detail URL can be built, sets the
 * detail play list and opens the browser page with FLAG_SHOW_WITH_ACTION.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.column.ui.ColumnArticleListener;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.DetailPageFlag;
import com.iflytek.readassistant.biz.detailpage.util.ArticleUrlBuilder;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.FavoriteArticleChecker;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripAgent;
import com.iflytek.readassistant.dependency.statisitics.drip.DripParams;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.ui.ToastUtils;

/**
 * 列表点击事件监听
 */

final class RankArticleItemListener implements ColumnArticleListener {
    final RankArticlePresenter presenter;

    RankArticleItemListener(RankArticlePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 点击播放按钮事件
     *
     * @param article 文章对象
     */
    @Override
    public final void onPlayClick(ArticleInfo article) {
        // Toast text means "article is empty".
        if (article == null) {
            ToastUtils.show(presenter.context, "文章为空");
            return;
        }
        DripAgent.recordEvent("FT03019", DripParams.create()
                        .put("d_articleid", article.getArticleId())
                        .put("d_title", article.getTitle())
        );
        // When the checker accepts the article, only play or pause is toggled on the controller
        // and no new playback is started.
        if (FavoriteArticleChecker.isFavorite(article)) {
            DocumentBroadcastController.getInstance().handlePlayOrPause();
        } else {
            RankArticlePresenter.playFrom(presenter, article);
        }
    }

    /**
     * 点击列表中Item事件
     */
    @Override
    public final void onDetailClick(ArticleInfo article) {
        if (article == null) {
            ToastUtils.show(presenter.context, "文章为空");
            return;
        }

        DripAgent.recordEvent("FT03020", DripParams.create()
                        .put("d_articleid", article.getArticleId())
                        .put("d_title", article.getTitle())
        );

        // 上传推荐文章点击事件
        RecommendStatisticsHelper.getInstance().recordArticleClickEvent(article);

        // The URL is built only to test that it is non-empty; the browser receives the article
        // itself, not this URL.
        if (StringUtils.isEmpty((CharSequence) ArticleUrlBuilder.buildUrl(article))) {
            ToastUtils.show(presenter.context, "文章详情地址为空");
            return;
        }

        // Runs only after the URL check passes, so an article without a detail URL changes neither
        // the play list nor the page, though its click events are already recorded.
        RankArticlePresenter.setDetailPlayList(presenter, article);
        ActivityLauncher.startBrowser(presenter.context,
                BrowserData.create(article, ArticleSourceType.column_article_list,
                        DetailPageFlag.FLAG_SHOW_WITH_ACTION));
    }
}
