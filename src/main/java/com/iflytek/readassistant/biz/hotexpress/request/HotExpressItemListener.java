/*
 * Handles taps on rows of the hot express article list. onPlay plays or pauses directly when the
 * article is already a favorite. Otherwise it opens the article for listening when the network or
 * an offline speaker is available, and shows a toast if neither is. onDetail records the click,
 * fills the detail play list with the owner's articles plus this one, then opens the browser page.
 * Both methods record an operation statistic first, even for a null article.
 */
package com.iflytek.readassistant.biz.hotexpress.request;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineSpeakerSupport;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocumentItem;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.list.FavoriteConverter;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.detailpage.util.ArticleUrlBuilder;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.DetailPageFlag;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListManager;
import com.iflytek.readassistant.biz.hotexpress.ui.ArticleItemListener;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.FavoriteArticleChecker;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.helper.ArticleSubscribeHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.ys.core.util.toast.ToastHelper;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 新闻列表项被点击时，对应的监听器
 */
final class HotExpressItemListener implements ArticleItemListener {

    /**
     * Supplies the host context, the context for toasts and the browser launch, messages, and the
     * articles for the detail play list.
     */
    final HotExpressListPresenter owner;

    HotExpressItemListener(HotExpressListPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onPlay(ArticleInfo object) {
        DataStatisticsHelper.recordOpEvent("FT03043");
        if (object != null) {
            ArticleSourceType articleSourceType = ArticleSourceType.hot_express;
            // Favorite status is checked by converting the article to a favorite entry; a match
            // skips opening and only toggles the current broadcast.
            if (FavoriteArticleChecker.isFavorite(FavoriteConverter.toFavorite(object))) {
                // 该文章是否已收藏，如果已收藏，则直接触发播放
                DocumentBroadcastController.getInstance().handlePlayOrPause();
            } else {
                // Either condition is enough: with no network, playback can still go ahead if the
                // offline speaker is supported.
                if (NetworkUtils.isNetworkAvailable()
                    || OfflineSpeakerSupport.isSupported()) {
                    ArticleSubscribeHelper.open(owner.host.getContext(), object,
                            BroadcastType.HOT_EXPRESS_SINGLE, articleSourceType);
                } else {
                    ToastHelper.show(owner.context, "网络未连接");
                }
            }
        }
    }

    @Override
    public void onDetail(ArticleInfo object) {
        DataStatisticsHelper.recordOpEvent("FT03044");
        if (object != null) {
            String detailUrl = ArticleUrlBuilder.buildUrl(object);
            // An empty detail address stops here with a message, and nothing is recorded or
            // opened.
            if (StringUtils.isEmpty(detailUrl)) {
                owner.showMessage("文章详情地址为空");
            } else {
                RecommendStatisticsHelper.getInstance().recordArticleClickEvent(object);

                // The article is marked as SERVER_TTS content before it enters the play list.
                Article article = ArticleConverter.fromArticleInfo(object, ArticleContentType.SERVER_TTS);

                // 设置列表播放列表
                PlayListManager detailPageManager = PlayListManager.getInstance();
                // The play list is set before the tapped article is added and before the browser
                // starts, so both are in the manager when the detail page is launched.
                detailPageManager.setPlayList(owner
                        .getArticlesForDetailPlaylist(0, false, 0));

                ArticleSourceType sourceType = ArticleSourceType.hot_express;
                PlayListItem playListItem = ListItemHelper.createPlayListItem(article, sourceType);
                detailPageManager.addItem(new ArticleDocumentItem(playListItem));

                ActivityLauncher.startBrowser(owner.context,
                        BrowserData.create(object, sourceType, DetailPageFlag.FLAG_SHOW_WITH_ACTION));
            }
        }
    }
}
