/*
 * Handles the play and title taps forwarded from each article row of a column card, working
 * entirely through the owning ColumnView's bound column, context and history-mode flag. Both paths
 * first record a counter event and an operation event, picking the operation event code by history
 * mode. The play path then hands playback to the shared broadcast controller. The title path
 * instead fills the detail page's play list and opens the in-app browser.
 */
package com.iflytek.readassistant.biz.column.ui;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.data.utils.ArticleHelper;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.DetailPageFlag;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListManager;
import com.iflytek.readassistant.biz.detailpage.util.ArticleUrlBuilder;
import com.iflytek.readassistant.biz.listenfavorite.ui.helper.DocumentPlayList;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.FavoriteArticleChecker;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ArticleViewUtils;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.model.entity.ColumnInfo;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 栏目文章列表的点击事件统一管理
 */
final class ColumnArticleActionListener implements ColumnArticleListener {

    /**
     * Card whose bound column, context and history flag both handlers read; one listener instance
     * is shared by all rows of that card.
     */
    final ColumnView columnView;

    ColumnArticleActionListener(ColumnView columnView) {
        this.columnView = columnView;
    }

    @Override
    public final void onPlayClick(ArticleInfo article) {
        // Both the article and the card's bound column are required here; the column supplies the
        // event suffix and is needed by broadcastColumn.
        if (article == null || this.columnView.column == null) {
            ToastHelper.show(this.columnView.context, "文章为空");
            return;
        }

        // 统计数据
        StatisticsRecorder.recordEvent("homeColumnArticle_play_click_"
                + (this.columnView.column.getColumnInfo() == null ? "" : this.columnView.column.getColumnInfo().getColumnId()));
        // The counter event name ends with the column id, or with nothing when the column has no
        // info, e.g. id 12 gives homeColumnArticle_play_click_12.
        ColumnInfo columnInfo = this.columnView.column.getColumnInfo();
        DataStatisticsHelper.recordOpEventBuilder(this.columnView.historyMode ?
                        "FT03007" : "FT03004",
                DripEventBuilder.create()
                        .put("d_section", columnInfo == null ? "" : columnInfo.getTitle())
        );

        // 开始播放
        if (FavoriteArticleChecker.isFavorite(article)) {
            // When the checker reports the tapped article, the tap toggles the controller's
            // current playback instead of rebuilding the queue; otherwise the whole column is
            // queued starting at this article.
            DocumentBroadcastController.getInstance().handlePlayOrPause();
        } else {
            // 从当前文章开始播放
            this.columnView.broadcastColumn(false, article);
        }
    }

    @Override
    public final void onDetailClick(ArticleInfo article) {
        if (article == null) {
            ToastHelper.show(this.columnView.context, "文章为空");
            return;
        }

        // 统计数据
        StatisticsRecorder.recordEvent("homeColumnArticle_detail_click_"
                + (this.columnView.column.getColumnInfo() == null ? "" : this.columnView.column.getColumnInfo().getColumnId()));

        // The title tap logs under its own pair of operation codes, again picked by history mode.
        ColumnInfo columnInfo = this.columnView.column.getColumnInfo();
        DataStatisticsHelper.recordOpEventBuilder(this.columnView.historyMode ? "FT03008"
                        : "FT03005",
                DripEventBuilder.create()
                        .put("d_section", columnInfo == null ? "" : columnInfo.getTitle()));

        RecommendStatisticsHelper.getInstance().recordArticleClickEvent(article);

        String articleDetailUrl = ArticleUrlBuilder.buildUrl(article);
        // Events are already recorded above, so a tap on an article without a detail address still
        // counts before the toast is shown.
        if (StringUtils.isEmpty(articleDetailUrl)) {
            ToastHelper.show(this.columnView.context, "文章详情地址为空");
            return;
        }

        //  设置文章播放列表
        DocumentPlayList playList = this.columnView.buildPlayList(article);
        PlayListManager detailPlaylist = PlayListManager.getInstance();
        detailPlaylist.setPlayList(playList.items);
        detailPlaylist.setCurrentItem(playList.current);

        ArticleSourceType sourceType = ColumnView.getArticleType(article);
        // The action flag depends on the article kind: TTS articles get FLAG_SHOW_WITH_ACTION, all
        // others FLAG_NOT_SHOW.
        ActivityLauncher.startBrowser(this.columnView.context, BrowserData.create().setArticleId(article.getArticleId()).setTtsEnabled().setTitle(article.getTitle())
                .setUrl(articleDetailUrl).setImageUrl(ArticleViewUtils.getFirstPicUrl(article)).setSourceType(sourceType)
                .setSourceName(article.getSource()).setPublishTime(article.getPublishTime())
                .setActionFlag(ArticleHelper.isTtsArticle(article) ? DetailPageFlag.FLAG_SHOW_WITH_ACTION : DetailPageFlag.FLAG_NOT_SHOW)
                .setImages(article.getImages()));
    }
}
