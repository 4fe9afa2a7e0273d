/*
 * Adapts a list of article rows to a ListView for several screens, told apart by the category
 * passed to setData: home subscribe and news feeds, subscribe detail, search and theme detail.
 * Each row's view type comes from ArticleViewTypes; getView builds the matching view once, then
 * binds data, play state and click callbacks to it on every call. Clicks come back through
 * onComponentClicked, handleAdsInfoClicked, handleItemClick and handlePlayItem, which record
 * statistics and open pages. Play lists for the detail page and the broadcaster are built from the
 * same items by getReadableList and buildPlayList. setData must run before rows are drawn, and the
 * visible-row refresh methods do nothing until setListView has supplied a list.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.PageLauncher;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocumentItem;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineSpeakerSupport;
import com.iflytek.readassistant.biz.channel.impl.ChannelDataProvider;
import com.iflytek.readassistant.biz.column.ui.ColumnEntryView;
import com.iflytek.readassistant.biz.column.ui.hot.ColumnHotThemeCardView;
import com.iflytek.readassistant.biz.column.ui.hot.theme.ThemeInfoView;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.list.ArticleKeyPolicy;
import com.iflytek.readassistant.biz.data.list.ArticleKeyUtils;
import com.iflytek.readassistant.biz.data.list.ArticleTimeParser;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.readassistant.biz.detailpage.ui.ActionFlag;
import com.iflytek.readassistant.biz.detailpage.ui.DetailPageArgs;
import com.iflytek.readassistant.biz.detailpage.ui.DetailPageDataHolder;
import com.iflytek.readassistant.biz.detailpage.util.ArticleUrlBuilder;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeInfoItemView;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeSourceType;
import com.iflytek.readassistant.biz.history.model.ReadHistoryManager;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.ContentSyncRequest;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.ArticleDocItemView;
import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentItemPlayPresenter;
import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentItemPlayView;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.FavoriteArticleChecker;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayListInfo;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortSettings;
import com.iflytek.readassistant.biz.news.ads.AdsReporter;
import com.iflytek.readassistant.biz.search.ui.SearchEntryPage;
import com.iflytek.readassistant.biz.search.ui.item.RecommendUrlView;
import com.iflytek.readassistant.biz.session.model.LoginChecker;
import com.iflytek.readassistant.biz.subscribe.ui.article.ArticleDetailContract;
import com.iflytek.readassistant.biz.subscribe.ui.article.ArticleListPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.category.ArticleCategory;
import com.iflytek.readassistant.biz.subscribe.ui.article.play.ArticlePlayHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template2.ArticleViewConfig;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template2.ChannelUpdateDividerView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template2.ClassifyTimeView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template2.SubscribeEntryView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.ads.CommonAdsView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.ads.OnePicDownloadAppAdsView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.ads.OnePicOpenUrlAdsView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.ads.ThreePicOpenUrlAdsView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.CommonArticleView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.NoPicArticleView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.OnePicArticleView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.ThreePicArticleView;
import com.iflytek.readassistant.dependency.activity.stack.ActivityStack;
import com.iflytek.readassistant.dependency.base.utils.ContentTypeUtil;
import com.iflytek.readassistant.dependency.statisitics.analytics.event.EventRecorder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.banner.RouteConfigService;
import com.iflytek.readassistant.route.common.entities.ArticleAdInfo;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.data.model.Channel;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.data.model.MediaItem;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.data.model.extra.AdsAction;
import com.iflytek.readassistant.route.data.model.extra.ArticleKind;
import com.iflytek.readassistant.route.common.entities.source.ArticleSource;
import com.iflytek.readassistant.route.data.model.extra.CardTheme;
import com.iflytek.readassistant.route.hotexpress.HotExpressService;
import com.iflytek.readassistant.route.share.ShareService;
import com.iflytek.readassistant.route.share.model.ShareScene;
import com.iflytek.readassistant.route.weather.WeatherService;
import com.iflytek.ys.common.font.scale.FontScaleHelper;
import com.iflytek.ys.common.adapter.BaseListAdapter;
import com.iflytek.ys.common.listframe.data.ListDataSet;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.common.widget.refresh.RefreshListener;
import com.iflytek.ys.common.listframe.view.ListViewProxy;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.DateUtils2;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表Adapter
 */
public final class ArticleContentAdapter<CATEGORY> extends BaseListAdapter<CATEGORY, ArticleItem>
        implements ArticleDetailContract {
    /**
     * Cleared by destroy. After that, getView makes only empty placeholder views, and the toast
     * paths that read this field get null.
     */
    Context context;
    /**
     * Attached with this adapter as its view in the constructor. destroy detaches it and sets it
     * to null.
     */
    private ArticleListPresenter articleHelper;
    /**
     * Backing rows for every position-based method. clearData sets it to null, and getCount then
     * reports 0.
     */
    ListDataSet<ListItem<ArticleItem>> items;
    /**
     * Passed to every CommonArticleView in getView before its data. It stays null until
     * setViewConfig is called.
     */
    private ArticleViewConfig viewConfig;
    /**
     * Set by setContentSource and cleared by destroy.
     */
    RefreshListener<CATEGORY> contentSource;
    /**
     * Maps adapter positions to the child views currently on screen. While it is null, the three
     * visible-row refresh methods return at once.
     */
    ListViewProxy visibleRange;
    /**
     * Compared by identity with the ArticleCategory constants. That comparison picks the
     * statistics event, the broadcast type and the article source type.
     */
    CATEGORY category;
    /**
     * Holds the most recent content sync started by handleItemClick. Each new request replaces the
     * earlier reference.
     */
    ContentSyncRequest contentRequester;
    /**
     * Reports the play state shown on ArticleDocItemView rows. It is attached to itemListener, and
     * destroy detaches it without setting it to null.
     */
    DocumentItemPlayPresenter stateHelper;

    /**
     * itemListener is a field initializer, so it is already built before this body runs and
     * attaching it here never passes null. Both presenters receive this adapter while it is still
     * being constructed.
     */
    public ArticleContentAdapter(Context context) {
        this.context = context;
        articleHelper = new ArticleListPresenter();
        articleHelper.attachView(this);
        stateHelper = new DocumentItemPlayPresenter();
        stateHelper.attachView(itemListener);
    }

    /**
     * 处理文章条目内各控件的点击
     */
    void onComponentClicked(View view, int viewId, ArticleItem cardsInfo, ArticleInfo articleInfo) {
        // Set only in the play branch, for three category groups. For any other category it stays
        // null and is passed to ArticlePlayHelper as null.
        BroadcastType broadcastType = null;
        // Ad rows and all other row kinds are ignored. Only CommonArticleView rows carry the play,
        // detail, add, subscribe and share controls handled below.
        if (!(view instanceof CommonArticleView)) {
            Logger.debug("ArticleContentAdapter", "onComponentClicked()| not article view, do nothing");
            return;
        }
        // With no current channel, the channel id is null and goes into the statistics events as
        // null.
        Channel currentChannel = ChannelDataProvider.getInstance().getCurrentChannel();
        String channelId = currentChannel != null ? currentChannel.getId() : null;
        CommonArticleView articleView = (CommonArticleView) view;
        switch (viewId) {
            // Play button: record a statistics event for the category, refresh the row's play
            // state, then either toggle the current broadcast or start a new one.
            case R.id.btn_play: {
                EventRecorder.record("homeWXArticle_play_click");
                if (category == ArticleCategory.home_subscribe || category == ArticleCategory.home_news) {
                    DataStatisticsHelper.recordOpEventBuilder("FT03034",
                            DripEventBuilder.create().put("d_channel_id", channelId));
                } else if (category == ArticleCategory.subscribe_detail) {
                    DataStatisticsHelper.recordOpEvent("FT07007");
                } else if (category == ArticleCategory.search) {
                    recordPlayClick(cardsInfo);
                } else if (category == ArticleCategory.theme_detail) {
                    // Only the first card theme is reported. With a null or empty theme list, no
                    // theme event is recorded and playback still proceeds.
                    List<CardTheme> themes = cardsInfo.getCardThemes();
                    if (!CollectionUtils.isEmpty(themes)) {
                        CardTheme theme = themes.get(0);
                        DataStatisticsHelper.recordOpEventBuilder("FT16003", DripEventBuilder.create()
                                .put("d_theme_card_title", theme.getTitle())
                                .put("d_theme_id", theme.getId()));
                    }
                }
                ArticleSourceType sourceType = getArticleType(articleInfo);
                // The row's play button is redrawn from the current broadcaster state before any
                // play or pause is issued.
                articleView.updatePlayState(ArticleListPresenter.getPlayState(articleInfo, sourceType),
                        ArticleListPresenter.isPlaying(articleInfo, sourceType));
                // An article already in the favorites list is handled by toggling the controller's
                // play or pause. No new play list is built for it.
                if (FavoriteArticleChecker.isFavorite(getDocumentId(articleInfo))) {
                    DocumentBroadcastController.getInstance().handlePlayOrPause();
                    break;
                }
                // 如果网络未连接且无离线合成能力则toast
                if (!NetworkUtils.isNetworkAvailable() && !OfflineSpeakerSupport.isSupported()) {
                    ToastHelper.show(context, "网络未连接");
                    break;
                }
                // The raw list of all rows is handed over, including headers and ads.
                // ArticlePlayHelper selects what it can play.
                List allItems = items.getAllItems();
                if (category == ArticleCategory.home_subscribe || category == ArticleCategory.home_news
                        || category == ArticleCategory.theme_detail) {
                    broadcastType = BroadcastType.FEED_ARTICLE;
                } else if (category == ArticleCategory.search) {
                    broadcastType = BroadcastType.SEARCH_ARTICLE;
                } else if (category == ArticleCategory.subscribe_detail) {
                    broadcastType = BroadcastType.SUBSCRIBE_ARTICLE;
                }
                ArticlePlayHelper.play(allItems, articleInfo, broadcastType, sourceType);
                break;
            }
            // Row body tap opens the article detail page. The tap is refused with a toast when no
            // detail URL can be built for the article.
            case R.id.layout_root: {
                if (StringUtils.isEmpty(ArticleUrlBuilder.buildUrl(articleInfo))) {
                    showToast("文章详情地址为空");
                    break;
                }
                EventRecorder.record("homeWXArticle_detail_click");
                // The article enters read history before statistics are recorded and the page
                // opens, so history is kept even if navigation fails.
                ReadHistoryManager.getInstance().recordArticle(articleInfo);
                if (category == ArticleCategory.home_subscribe || category == ArticleCategory.home_news) {
                    DataStatisticsHelper.recordOpEventBuilder("FT03033",
                            DripEventBuilder.create().put("d_channel_id", channelId));
                } else if (category == ArticleCategory.subscribe_detail) {
                    DataStatisticsHelper.recordOpEvent("FT07008");
                } else if (category == ArticleCategory.search) {
                    recordViewDetail(cardsInfo);
                } else if (category == ArticleCategory.theme_detail) {
                    List<CardTheme> themes = cardsInfo.getCardThemes();
                    if (!CollectionUtils.isEmpty(themes)) {
                        CardTheme theme = themes.get(0);
                        DataStatisticsHelper.recordOpEventBuilder("FT16004", DripEventBuilder.create()
                                .put("d_theme_card_title", theme.getTitle())
                                .put("d_theme_id", theme.getId()));
                    }
                }
                DetailPageDataHolder dataHolder = DetailPageDataHolder.getInstance();
                // The whole list from index 0, with no same-day cut. getReadableList returns null
                // when there are no type 0 article rows.
                dataHolder.setPlayList(getReadableList(0, false, 0L));
                // The current item is built from the same article as server TTS content, through
                // getTtsDocument, using the category-derived source type.
                ArticleSourceType sourceType = getArticleType(articleInfo);
                PlayListItem entry = ListItemHelper.createPlayListItem(getTtsDocument(articleInfo), sourceType);
                dataHolder.setCurrentItem(new ArticleDocumentItem(entry));
                PageLauncher.openDetailPage(context,
                        DetailPageArgs.fromArticle(articleInfo, sourceType, ActionFlag.FLAG_SHOW_WITH_ACTION)
                                .setChannelId(channelId));
                break;
            }
            // Add-to-list button. Statistics carry sort type "1" when document sorting is enabled
            // and "0" otherwise, and the add itself waits for login.
            case R.id.btn_add_to_list: {
                EventRecorder.record("homeWXArticle_adddocument_click");
                String sortType;
                if (DocumentSortSettings.isDocumentSortEnabled()) {
                    sortType = "1";
                } else {
                    sortType = "0";
                }
                if (category == ArticleCategory.home_subscribe || category == ArticleCategory.home_news) {
                    DataStatisticsHelper.recordOpEventBuilder("FT03035",
                            DripEventBuilder.create().put("d_channel_id", channelId).put("d_sort_type", sortType));
                } else if (category == ArticleCategory.subscribe_detail) {
                    DataStatisticsHelper.recordOpEventBuilder("FT07005",
                            DripEventBuilder.create().put("d_sort_type", sortType));
                } else if (category == ArticleCategory.search) {
                    // In search, the event depends on whether the article is already in the listen
                    // list: SS01003 when it is, SS01002 when it is not. The search fields are
                    // filled only for a non-null item.
                    if (getListenDocument(cardsInfo) != null) {
                        Logger.debug("ArticleContentAdapter",
                                "recordRemoveFromListEvent() cardsInfo = " + cardsInfo);
                        if (null != cardsInfo) {
                            DataStatisticsHelper.recordOpEventWithExtras("SS01003",
                                    DripEventBuilder.create()
                                            .put("d_sortno", "" + cardsInfo.getSortNo())
                                            .put("d_pageno", "" + cardsInfo.getPageNo())
                                            .put("d_textno", getTextNumber(cardsInfo))
                                            .put("d_resultfrom", "0")
                                            .put("i_ssid", cardsInfo.getSsid())
                                            .put("d_entrypage", SearchEntryPage.getInstance().getName())
                                            .put("d_stype", cardsInfo.getStype())
                                            .build());
                        }
                    } else {
                        Logger.debug("ArticleContentAdapter",
                                "recordAddToListEvent() cardsInfo = " + cardsInfo);
                        if (null != cardsInfo) {
                            DataStatisticsHelper.recordOpEventWithExtras("SS01002",
                                    DripEventBuilder.create()
                                            .put("d_sortno", "" + cardsInfo.getSortNo())
                                            .put("d_pageno", "" + cardsInfo.getPageNo())
                                            .put("d_textno", getTextNumber(cardsInfo))
                                            .put("d_resultfrom", "0")
                                            .put("i_ssid", cardsInfo.getSsid())
                                            .put("d_entrypage", SearchEntryPage.getInstance().getName())
                                            .put("d_stype", cardsInfo.getStype())
                                            .build());
                        }
                    }
                } else if (category == ArticleCategory.theme_detail) {
                    List<CardTheme> themes = cardsInfo.getCardThemes();
                    if (!CollectionUtils.isEmpty(themes)) {
                        CardTheme theme = themes.get(0);
                        DataStatisticsHelper.recordOpEventBuilder("FT16005", DripEventBuilder.create()
                                .put("d_theme_card_title", theme.getTitle())
                                .put("d_theme_id", theme.getId())
                                .put("d_sort_type", sortType));
                    }
                }
                // The add runs inside LoginChecker, so a logged-out user completes login before
                // AddToListTask saves the article and updates the row.
                LoginChecker.runAfterLogin(new AddToListTask(this, cardsInfo, articleView, articleInfo));
                break;
            }
            // Subscribe area: only home_subscribe records a statistics event. The article's
            // subscribe info is passed to SubscribeDetailActivity under "EXTRA_SUBSCRIBE_INFO".
            case R.id.layout_subscribe_part: {
                EventRecorder.record("homeWXArticle_subscribe_click");
                if (category == ArticleCategory.home_subscribe) {
                    DataStatisticsHelper.recordOpEvent("FT02015");
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_SUBSCRIBE_INFO", articleInfo.getSubscribeInfo());
                PageLauncher.startActivityWithExtras(context, SubscribeDetailActivity.class, bundle);
                break;
            }
            case R.id.btn_share: {
                EventRecorder.record("homeWXArticle_share_click");
                // The combined test is true only when category is subscribe_detail, because that
                // value already excludes the first two.
                if (category != ArticleCategory.home_subscribe && category != ArticleCategory.home_news
                        && category == ArticleCategory.subscribe_detail) {
                    DataStatisticsHelper.recordOpEvent("FT07006");
                }
                // Sharing needs a running Activity, taken from the top of the activity stack. When
                // there is none, the tap only records the event.
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity != null) {
                    ArticleSourceType sourceType = getArticleType(articleInfo);
                    // The shared Article uses the speaker content type that matches the article's
                    // source type.
                    Article article = ArticleConverter.fromArticleInfo(articleInfo,
                            ContentTypeUtil.getSpeakerType(sourceType));
                    Router.getService(ShareService.class)
                            .shareArticle(activity, article, sourceType, ShareScene.SHARE_ARTICLE, null, null);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Action type "1" opens the ad's detail URL in the in-app page, marked as an ad with no action
     * bars. "2" fires a VIEW intent on the ad's open URL, and any other type shows a toast. The
     * click report URLs are sent in every case, even when the action is null or unsupported, and
     * adsInfo must not be null.
     */
    void handleAdsInfoClicked(ArticleAdInfo adsInfo) {
        Logger.debug("ArticleContentAdapter", "handleAdsInfoClicked()| adInfo = " + adsInfo);
        String actionType = adsInfo.getActionType();
        AdsAction action = adsInfo.getAction();
        if ("1".equals(actionType)) {
            if (action != null) {
                PageLauncher.openDetailPage(context,
                        DetailPageArgs.create().setUrl(action.getDetailUrl()).markAsAd()
                                .setTopFlag(ActionFlag.FLAG_SHOW_WITHOUT_ACTION)
                                .setBottomFlag(ActionFlag.FLAG_SHOW_WITHOUT_ACTION));
            }
        } else if ("2".equals(actionType)) {
            if (action != null) {
                Uri uri = Uri.parse(action.getOpenUrl());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                PageLauncher.startIntent(context, intent);
            }
        } else {
            ToastHelper.show(context, "暂不支持点击");
        }
        AdsReporter.reportClick(adsInfo.getClickReportUrls());
    }

    /**
     * Publishes the listen play list to DetailPageDataHolder, with null and index -1 when it is
     * empty, then opens the clicked document. A document with a server id but no content URL and
     * no article URL is first synced from the server, and ContentSyncCallback continues from
     * there.
     */
    void handleItemClick(DocumentItem documentItem) {
        PlayListInfo playListInfo = buildPlayList(documentItem);
        DetailPageDataHolder dataHolder = DetailPageDataHolder.getInstance();
        if (CollectionUtils.isEmpty(playListInfo.documents)) {
            dataHolder.setPlayList(null);
            dataHolder.setPlayIndex(-1);
        } else {
            dataHolder.setPlayList(playListInfo.documents);
            dataHolder.setPlayIndex(playListInfo.currentIndex);
        }
        // With neither server id set, the document is local and opens directly from its own data.
        if (TextUtils.isEmpty(documentItem.getServerId()) && TextUtils.isEmpty(documentItem.getExtraServerId())) {
            Logger.debug("ArticleContentAdapter",
                    "handleItemClick() no serverId or extraServerId, go on");
            PageLauncher.openDetailPage(context,
                    DetailPageArgs.fromDocument(documentItem, ActionFlag.FLAG_SHOW_WITH_ACTION));
        } else if (TextUtils.isEmpty(documentItem.getContentUrl())
                && TextUtils.isEmpty(ArticleConverter.getArticleUrl(documentItem))) {
            String serverId = documentItem.getServerId();
            // The main server id wins when present; otherwise the extra server id is requested.
            // For example, an empty serverId with extraServerId "m1" requests "m1".
            String requestId = TextUtils.isEmpty(serverId) ? documentItem.getExtraServerId() : serverId;
            Logger.debug("ArticleContentAdapter",
                    "handleItemClick() have serverId, but don't have contentUrl, request content now");
            context.getString(R.string.requesting_sync_article_content);
            contentRequester = new ContentSyncRequest();
            contentRequester.setCallback(new ContentSyncCallback(this, documentItem));
            contentRequester.request(requestId);
        } else {
            Logger.debug("ArticleContentAdapter",
                    "handleItemClick() have serverId and contentUrl, go on");
            PageLauncher.openDetailPage(context,
                    DetailPageArgs.fromDocument(documentItem, ActionFlag.FLAG_SHOW_WITH_ACTION));
        }
    }

    /**
     * Saves the article to the document list without starting playback (PlayMode.noPlay). The
     * outcome is reported to AddDocumentCallback, which is built on this adapter.
     */
    void addToDocumentList(Article article, ArticleSourceType sourceType) {
        DocumentHandler.getInstance().saveArticleDocument(article, PlayMode.noPlay, sourceType, false, true, true,
                new AddDocumentCallback(this));
    }

    /**
     * Redraws play state and the "has progress" mark on visible ArticleDocItemView rows without
     * rebinding them. A row counts as started when its stored read progress is above 0.
     */
    void refreshListenItemStates() {
        if (items.isEmpty() || visibleRange == null) {
            return;
        }
        int firstVisible = visibleRange.getFirstVisiblePosition();
        int lastVisible = visibleRange.getLastVisiblePosition();
        for (int i = firstVisible; i <= lastVisible; i++) {
            // Children are indexed from the first visible row. With rows 5 to 8 visible, positions
            // 5, 6, 7 and 8 map to children 0 to 3.
            View view = this.visibleRange.getChildAt(i - firstVisible);
            if (view instanceof ArticleDocItemView) {
                ArticleDocItemView itemView = (ArticleDocItemView) view;
                DocumentItem documentItem = itemView.getArticle();
                if (null != documentItem) {
                    itemView.showPlayState(stateHelper.getItemPlayState(documentItem),
                            ReadProgressManager.getInstance().getProgress(documentItem.getArticleId()) > 0);
                }
            }
        }
    }

    @Override
    public final int getCount() {
        // Zero before setData and after clearData, when items is null.
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.getItem(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the id, so ids are not stable when rows are inserted or removed.
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        // ListView requires every value from getItemViewType to lie in 0 to 30. getView builds
        // specific views for types 1 to 30 and a blank View for any other value.
        return 31;
    }

    @Override
    public final int getItemViewType(int position) {
        // The type is decided by ArticleViewTypes from the row alone. Views are only recycled
        // between rows of the same type.
        return ArticleViewTypes.getViewType(items.getItem(position));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ListItem<ArticleItem> listItem = items.getItem(position);
        View view;
        // The divider is hidden on the last row and above a type 17 update divider row. For 10
        // rows, position 9 gets no line. Because of the short-circuit, the type at position+1 is
        // only looked up when that row exists.
        final boolean isShowLine = !(position == items.size() - 1 || 17 == getItemViewType(position + 1));
        // Per-type setup below runs only when a view is first built. Recycled views keep the
        // listeners and settings they received then.
        if (null == convertView) {
            int viewType = getItemViewType(position);
            Logger.debug("ArticleContentAdapter", "getView type = " + viewType);
            // context is cleared by destroy, so after that only empty placeholder views are
            // produced, built on the application context.
            if (null == context) {
                view = new View(ReadAssistantApp.getAppContext());
            } else {
                switch (viewType) {
                    case 1:
                        view = new SubscribeEntryView(context);
                        break;
                    case 2:
                        view = LayoutInflater.from(context).inflate(R.layout.ra_view_home_article_empty_item,
                                null);
                        break;
                    case 3:
                        view = new SubscribeInfoItemView(context,
                                R.layout.ra_view_subscribe_info_item_detail);
                        break;
                    case 4:
                        view = LayoutInflater.from(context).inflate(R.layout.ra_view_list_suggest_item, null);
                        break;
                    case 5:
                        view = new ClassifyTimeView(context);
                        break;
                    case 6:
                        view = new ArticleDocItemView(context);
                        break;
                    case 7:
                        view = LayoutInflater.from(context).inflate(
                                R.layout.ra_view_list_search_result_listen_item, null);
                        break;
                    case 8:
                        view = LayoutInflater.from(context).inflate(
                                R.layout.ra_view_list_search_result_default_item, null);
                        break;
                    case 9:
                        view = LayoutInflater.from(context).inflate(
                                R.layout.ra_view_list_search_result_listen_more_item, null);
                        break;
                    case 10:
                        view = LayoutInflater.from(context).inflate(R.layout.ra_view_list_divide_item, null);
                        break;
                    case 11:
                        view = new ThemeInfoView(context);
                        break;
                    case 12:
                        view = new RecommendUrlView(context);
                        break;
                    case 13:
                        RouteConfigService configService = Router.getService(RouteConfigService.class);
                        view = configService.createBannerView(context);
                        break;
                    case 14:
                        view = new ColumnEntryView(context);
                        break;
                    case 15:
                        view = new ColumnHotThemeCardView(context);
                        break;
                    case 16:
                        view = LayoutInflater.from(context)
                                .inflate(R.layout.ra_view_home_column_hot_guide_view, null);
                        break;
                    case 17:
                        view = new ChannelUpdateDividerView(context);
                        break;
                    case 18:
                        view = Router.getService(HotExpressService.class)
                                .createHotExpressEntryView(context);
                        break;
                    case 19:
                        view = new OnePicArticleView(context,
                                R.layout.ra_view_template_one_pic_left_article);
                        break;
                    case 20:
                        view = new OnePicArticleView(context,
                                R.layout.ra_view_template_one_pic_right_article);
                        break;
                    case 21:
                        view = new ThreePicArticleView(context);
                        break;
                    case 22:
                        view = new OnePicArticleView(context,
                                R.layout.ra_view_template_one_pic_big_article);
                        break;
                    case 23:
                        view = new NoPicArticleView(context);
                        break;
                    case 24:
                        view = new OnePicOpenUrlAdsView(context,
                                R.layout.ra_view_template_one_pic_right_ads_open_url);
                        break;
                    case 25:
                        view = new OnePicDownloadAppAdsView(context,
                                R.layout.ra_view_template_one_pic_right_ads_download_app);
                        break;
                    case 26:
                        view = new ThreePicOpenUrlAdsView(context);
                        break;
                    case 27:
                        view = new OnePicOpenUrlAdsView(context,
                                R.layout.ra_view_template_one_pic_big_ads_open_url);
                        break;
                    case 28:
                        view = new OnePicDownloadAppAdsView(context,
                                R.layout.ra_view_template_one_pic_big_ads_download_app);
                        break;
                    case 29:
                        view = LayoutInflater.from(context)
                                .inflate(R.layout.ra_view_local_city_entry_item, null);
                        break;
                    case 30:
                        WeatherService weatherService = Router.getService(WeatherService.class);
                        view = weatherService.createWeatherView(context);
                        break;
                    default:
                        view = new View(context);
                        break;
                }
            }
            // The suggestion row's click handler is attached once, at creation.
            if (4 == viewType) {
                view.setOnClickListener(new SuggestClickListener(this));
            }
            if (9 == viewType) {
                // This listener keeps the ListItem of the row the view was first built for, and
                // keeps it when the view is recycled for another row.
                view.setOnClickListener(new ListMoreClickListener(this, listItem));
            }

            // The header time is set at creation and set again, with its listener, by the binding
            // step further down.
            if (5 == viewType && view instanceof ClassifyTimeView && listItem.data != null) {
                ArticleItem cardsInfo = listItem.data;
                if (cardsInfo != null && cardsInfo.getArticleInfo() != null) {
                    long time = cardsInfo.getArticleInfo().getTime();
                    ((ClassifyTimeView) view).setTime(time);
                }
            }

            // Subscribe info rows built by this adapter are always tagged as the hot source type.
            if (3 == viewType && view instanceof SubscribeInfoItemView) {
                ((SubscribeInfoItemView) view).setSourceType(SubscribeSourceType.HOT);
            }
            if (29 == viewType) {
                view.setOnClickListener(new LocalCityClickListener(this));
            }
        } else {
            view = convertView;
        }
        // Visibility is reset on every bind, so a recycled view that was hidden elsewhere shows
        // again.
        view.setVisibility(View.VISIBLE);
        if (view instanceof SubscribeInfoItemView && listItem.data != null
                && listItem.data.getSubscribeInfo() != null) {
            ((SubscribeInfoItemView) view).bind(listItem.data.getSubscribeInfo());
            view.setOnClickListener(new SubscribeInfoClickListener(this));
        }
        if (view instanceof CommonArticleView && listItem.data != null) {
            ArticleItem cardsInfo = listItem.data;
            CommonArticleView articleView = (CommonArticleView) view;
            // The view config goes in before the article data, so the article is laid out under
            // the current config.
            articleView.setArticle(viewConfig);
            articleView.setArticle(cardsInfo);
            // The add button state comes from whether the article's document id is already in the
            // listen list.
            articleView.setAddListState(getListenDocument(cardsInfo) != null);
            // The callback records the bound position, so clicks report the row the view now
            // shows.
            articleView.setHolderCallback(new ArticleHolderCallback(this, position));
            articleView.setLineDividerVisible(isShowLine);
            // Exposure is recorded on every bind, recycled views included.
            CommonArticleView.recordExposure();
            ArticleSourceType sourceType = getArticleType(cardsInfo.getArticleInfo());
            articleView.updatePlayState(ArticleListPresenter.getPlayState(cardsInfo.getArticleInfo(), sourceType),
                    ArticleListPresenter.isPlaying(cardsInfo.getArticleInfo(), sourceType));
        }

        // Ad rows bind the same way as article rows, except that they have no play or add state.
        if (view instanceof CommonAdsView && listItem.data != null) {
            ArticleItem cardsInfo = listItem.data;
            CommonAdsView adsView = (CommonAdsView) view;
            adsView.setArticle(cardsInfo);
            adsView.setHolderCallback(new ArticleHolderCallback(this, position));
            adsView.setLineDividerVisible(isShowLine);
            CommonAdsView.recordExposure();
        }

        // The time listener receives both the row position and the header time.
        if (view instanceof ClassifyTimeView && listItem.data != null) {
            ArticleItem articleItem = listItem.data;
            if (articleItem != null && articleItem.getArticleInfo() != null) {
                long time = articleItem.getArticleInfo().getTime();
                ((ClassifyTimeView) view).setTime(time);
                ((ClassifyTimeView) view).setListener(new ClassifyTimeListener(this, position, time));
            }
        }

        // A listen row is shown through a DocumentItem built from its first media item. That item
        // takes the media id as extra server id, the parsed media date, zero progress, the current
        // time, and the source type and article derived from the media item.
        if (view instanceof ArticleDocItemView && listItem.data != null) {
            ArticleItem cardsInfo = listItem.data;
            if (cardsInfo != null && !CollectionUtils.isEmpty(cardsInfo.getMediaItems())
                    && cardsInfo.getMediaItems().get(0) != null) {
                MediaItem mediaItem = cardsInfo.getMediaItems().get(0);
                DocumentItem documentItem = null;
                // The media item was already checked for null above, so documentItem is always
                // built here.
                if (mediaItem != null) {
                    documentItem = new DocumentItem();
                    documentItem.setExtraServerId(mediaItem.getId());
                    documentItem.setCreateTime(ArticleTimeParser.parseTime(mediaItem.getDate()));
                    documentItem.setReadProgress(0L);
                    documentItem.setUpdateTime(System.currentTimeMillis());
                    ArticleSourceType articleSourceType = ArticleSourceType.fromName(mediaItem
                            .getSourceTypeName());
                    documentItem.setSourceType(articleSourceType);
                    ArticleContentType speakerType = ContentTypeUtil.getSpeakerType(articleSourceType);
                    Article article = ArticleConverter.fromArticleInfo(mediaItem.getArticleInfo(), speakerType);
                    article.setDate(mediaItem.getDate());
                    documentItem.setArticle(article);
                }
                ((ArticleDocItemView) view).enableRichContent();
                // The actions (more) part may be missing from the row. When it exists, it is always
                // hidden in this list.
                View viewHolder = view.findViewById(R.id.fl_layout_article_item_article_actions);
                if (viewHolder == null) {
                    Logger.debug("ArticleItemView", "setMoreBtnVisible()| ho holder found");
                } else {
                    viewHolder.setVisibility(View.GONE);
                }
                ((ArticleDocItemView) view).bindData(documentItem);
                ((ArticleDocItemView) view).showPlayState(stateHelper.getItemPlayState(documentItem),
                        ReadProgressManager.getInstance().getProgress(documentItem.getArticleId()) > 0);

                // The picture wrapper and the row root share one listener, so either tap opens the
                // same document.
                View articlePicLayout = view.findViewById(R.id.fl_layout_article_item_article_pic_wrapper);
                View rootLayout = view.findViewById(R.id.fl_view_article_item_root);

                ArticleItemClickListener clickListener = new ArticleItemClickListener(this, documentItem,
                        cardsInfo);

                articlePicLayout.setOnClickListener(clickListener);
                rootLayout.setOnClickListener(clickListener);
            }
        }

        if (view instanceof ThemeInfoView && listItem.data != null) {
            ArticleItem cardsInfo = listItem.data;
            if (cardsInfo != null && cardsInfo.getThemeInfo() != null) {
                ((ThemeInfoView) view).bindTheme(cardsInfo.getThemeInfo());
                view.setOnClickListener(new ThemeInfoClickListener(this));
            }
        }

        if (view instanceof RecommendUrlView && listItem.data != null) {
            ArticleItem cardsInfo = listItem.data;
            if (cardsInfo != null) {
                ((RecommendUrlView) view).setDisplayText(cardsInfo.getDisplayText());
                ((RecommendUrlView) view).setKeyword(cardsInfo.getKeyword());
            }
        }

        // The hot theme card is reported on every bind, under its keyword. When the keyword is
        // missing, the fixed default title "推荐主题" is reported instead.
        if (view instanceof ColumnHotThemeCardView && listItem.data != null) {
            ((ColumnHotThemeCardView) view).bindCards(listItem.data);
            String themeTitle;
            ArticleItem cards = listItem.data;
            if (cards == null || StringUtils.isEmpty(cards.getKeyword())) {
                themeTitle = "推荐主题";
            } else {
                themeTitle = cards.getKeyword();
            }
            DataStatisticsHelper.recordOpEventBuilder("FT16001",
                    DripEventBuilder.create().put("d_theme_title", themeTitle));
        }
        // Banner, hot express and weather rows are recognised by their route services rather than
        // by instanceof, because those services create the views.
        RouteConfigService configService = Router.getService(RouteConfigService.class);
        if (configService.isBannerView(view) && listItem.data != null) {
            configService.showBannerViewContent(view, listItem.data.getDisplayText());
        }
        if (view instanceof ChannelUpdateDividerView) {
            ((ChannelUpdateDividerView) view).setOnClickListener(new DividerClickListener(this));
        }
        // The hot express entry reloads its data on every bind.
        HotExpressService hotExpressService = Router.getService(HotExpressService.class);
        if (hotExpressService.isHotExpressEntryView(view)) {
            hotExpressService.refreshData(context, view);
        }
        // The row's display text is the key used to look up the city weather. Each bind records
        // FT03049.
        WeatherService weatherService = Router.getService(WeatherService.class);
        if (weatherService.isWeatherView(view) && listItem.data != null) {
            weatherService.refreshWeatherViewData(view,
                    weatherService.getCityWeather(listItem.data.getDisplayText()));
            DataStatisticsHelper.recordOpEvent("FT03049");
        }
        // Skin and font scale are applied last, so they cover everything bound above, on every
        // call.
        SkinManager.getInstance().applySkin(view, true);
        FontScaleHelper.getInstance().applyFontScale(view);
        return view;
    }

    /**
     * 检查并返回用户是否已收藏或已加入听列表
     */
    static DocumentItem getListenDocument(ArticleItem cardsInfo) {
        DocumentItem listenItem = null;
        if (cardsInfo != null) {
            ArticleInfo articleInfo = cardsInfo.getArticleInfo();

            if (articleInfo != null) {
                String articleId = getDocumentId(articleInfo);
                listenItem = DocumentListController.getInstance().getItem(articleId);
            }
        }
        return listenItem;
    }

    /**
     * 获取文章数据唯一性标识
     */
    static String getDocumentId(ArticleInfo articleInfo) {
        // 先进行唯一性的服务端标识检查
        return ArticleKeyPolicy.useServerKey(articleInfo) ? ArticleKeyUtils.getKey(articleInfo)
                : ArticleKeyUtils.getFallbackKey(articleInfo);
    }

    /**
     * Category wins over the article. theme_detail gives column_theme_article, and home_subscribe
     * or subscribe_detail give subscribe, even for null info. For other categories, null info
     * gives unknown, a uc_news article source gives uc_news, and anything else gives news.
     */
    final ArticleSourceType getArticleType(ArticleInfo articleInfo) {
        ArticleSourceType sourceType;
        if (this.category == ArticleCategory.theme_detail) {
            sourceType = ArticleSourceType.column_theme_article;
        } else if (this.category == ArticleCategory.home_subscribe
                || this.category == ArticleCategory.subscribe_detail) {
            sourceType = ArticleSourceType.subscribe;
        } else if (null == articleInfo) {
            sourceType = ArticleSourceType.unknown;
        } else {
            ArticleSource articleSource = articleInfo.getArticleSource();
            sourceType = ArticleSource.uc_news == articleSource ?
                    ArticleSourceType.uc_news : ArticleSourceType.news;
        }
        return sourceType;
    }

    @Override
    public final void setContentSource(RefreshListener<CATEGORY> contentSource) {
        this.contentSource = contentSource;
    }

    @Override
    public final void setListView(ListViewProxy visibleRange) {
        this.visibleRange = visibleRange;
    }

    @Override
    public final void setData(CATEGORY category, ListDataSet<ListItem<ArticleItem>> items) {
        this.category = category;
        this.items = items;
    }

    @Override
    public final void refreshVisibleItems() {
        if (items.isEmpty() || visibleRange == null)
            return;
        int firstVisible = visibleRange.getFirstVisiblePosition();
        int lastVisible = visibleRange.getLastVisiblePosition();
        for (int i = firstVisible; i <= lastVisible; i++) {
            View view = this.visibleRange.getChildAt(i - firstVisible);
            if (view instanceof CommonArticleView) {
                CommonArticleView articleView = (CommonArticleView) view;
                ArticleItem articleItem = articleView.getArticle();
                if (null != articleItem) {
                    ArticleSourceType sourceType = getArticleType(articleItem.getArticleInfo());
                    articleView.updatePlayState(ArticleListPresenter.getPlayState(articleItem.getArticleInfo(),
                            sourceType), ArticleListPresenter.isPlaying(articleItem.getArticleInfo(), sourceType));
                }
            }
        }
    }

    /**
     * Updates only the add-to-list state of visible article rows, for example after documents are
     * added or removed.
     */
    public final void updateVisibleItemStates() {
        if (items.isEmpty() || visibleRange == null) {
            return;
        }

        int firstVisible = visibleRange.getFirstVisiblePosition();
        int lastVisible = visibleRange.getLastVisiblePosition();
        for (int i = firstVisible; i <= lastVisible; i++) {
            View view = this.visibleRange.getChildAt(i - firstVisible);
            if (view instanceof CommonArticleView) {
                CommonArticleView articleView = (CommonArticleView) view;
                ArticleItem articleItem = articleView.getArticle();
                if (null != articleItem) {
                    articleView.setAddListState(getListenDocument(articleItem) != null);
                }
            }
        }
    }

    @Override
    public final void clearData() {
        items = null;
        category = null;
        notifyDataSetChanged();
    }

    @Override
    public final void destroy() {
        Logger.debug("ArticleContentAdapter", "destroy()");
        context = null;
        contentSource = null;
        visibleRange = null;
        if (articleHelper != null) {
            articleHelper.detachView();
            articleHelper = null;
        }
        if (stateHelper != null) {
            stateHelper.detachView();
        }
    }

    public final void setViewConfig(ArticleViewConfig viewConfig) {
        this.viewConfig = viewConfig;
    }

    @Override
    public final void showToast(String text) {
        ToastHelper.show(context, text);
    }

    /**
     * Static and based on the application context, so it can be called after destroy has cleared
     * context.
     */
    public static void showSyncFailToast() {
        // The message comes from the application's resources, so it does not depend on this
        // adapter's context.
        Context appContext = ReadAssistantApp.getAppContext();
        ToastHelper.show(appContext,
                appContext.getResources().getString(R.string.requesting_sync_article_content_fail));
    }

    /**
     * Load errors are not shown by this adapter.
     */
    @Override
    public final void onLoadError(String message) {

    }

    /**
     * Load start drives nothing in this adapter.
     */
    @Override
    public final void onLoadStart() {

    }

    /**
     * Converts the article as server TTS content, as used for the detail page's current item.
     */
    private static Article getTtsDocument(ArticleInfo articleInfo) {
        Article article = ArticleConverter
                .fromArticleInfo(articleInfo, ArticleContentType.SERVER_TTS);
        return article;
    }

    /**
     * Collects articles from index onward, keeping only type 0 rows whose data and article info
     * are present. When checkSameDay is set, collection stops at the first article whose time is
     * not on the same day as timestamp. Returns null when nothing is collected.
     */
    final List<ArticleDocumentItem> getReadableList(int index, boolean checkSameDay, long timestamp) {
        List<ArticleInfo> data = new ArrayList<>();
        for (int i = index; i < items.size(); i++) {
            ListItem<ArticleItem> listItem = items.getItem(i);
            if (listItem == null || listItem.type != 0)
                continue;
            ArticleItem articleItem = listItem.data;
            if (articleItem == null) {
                continue;
            }
            ArticleInfo articleInfo = articleItem.getArticleInfo();
            if (articleInfo == null) {
                continue;
            }
            // break, not continue: for article days [D, D, E, D] checked against D, only the first
            // two are kept.
            if (checkSameDay && !DateUtils2.isSameDay(timestamp, articleInfo.getTime()))
                break;
            data.add(articleInfo);
        }
        if (data.size() == 0) {
            Logger.debug("ArticleContentAdapter",
                    "getReadableList()| no content to play, return");
            return null;
        }
        List<ArticleDocumentItem> readableList = new ArrayList<>();
        for (ArticleInfo articleInfo : data) {
            if (null != articleInfo) {
                ArticleContentType speakerType = ArticleContentType.SERVER_TTS;
                // Each entry gets the category-derived source type and server TTS content. This
                // matches the current item built in onComponentClicked.
                ArticleSourceType articleSourceType = getArticleType(articleInfo);
                PlayListItem playListItem = ListItemHelper.
                        createPlayListItem(ArticleConverter.fromArticleInfo(articleInfo, speakerType), articleSourceType);
                ArticleDocumentItem broadcastItem = new ArticleDocumentItem(playListItem);
                readableList.add(broadcastItem);
            }
        }
        return readableList;
    }

    /**
     * Returns the reported article id. For listen items it comes from the first media item, and
     * only for a supported source type; for article items it comes from the first article. Any
     * exception, such as an empty list or a null item, is logged, and the result is then null.
     */
    static String getTextNumber(ArticleItem cardsInfo) {
        String result = null;
        try {
            if (cardsInfo.getKind() == ArticleKind.listen) {
                MediaItem mediaItem = cardsInfo.getMediaItems().get(0);
                ArticleSourceType sourceType = ArticleSourceType.fromName(mediaItem.getSourceTypeName());
                if (ContentTypeUtil.isSupported(sourceType)) {
                    result = mediaItem.getArticleInfo().getArticleId();
                }
            } else if (cardsInfo.getKind() == ArticleKind.article) {
                result = cardsInfo.getArticles().get(0).getArticleId();
            }
        } catch (Exception e) {
            Logger.error("ArticleContentAdapter", "recordPlayClickEvent()", e);
        }
        return result;
    }

    /**
     * Same event as recordViewDetail, told apart by d_viewtype "0" for play. A null item records
     * nothing.
     */
    static void recordPlayClick(ArticleItem cardsInfo) {
        Logger.debug("ArticleContentAdapter",
                "recordPlayClickEvent() cardsInfo = " + cardsInfo);

        if (null != cardsInfo) {
            DataStatisticsHelper.recordOpEventWithExtras("SS01001",
                    DripEventBuilder.create()
                            .put("d_sortno", "" + cardsInfo.getSortNo())
                            .put("d_pageno", "" + cardsInfo.getPageNo())
                            .put("d_textno", getTextNumber(cardsInfo))
                            .put("d_resultfrom", "0")
                            .put("i_ssid", cardsInfo.getSsid())
                            .put("d_entrypage", SearchEntryPage.getInstance().getName())
                            .put("d_viewtype", "0")
                            .put("d_stype", cardsInfo.getStype())
                            .build());
        }
    }

    /**
     * Reports SS01001 with d_viewtype "1" for opening the detail page. A null item records
     * nothing.
     */
    static void recordViewDetail(ArticleItem cardsInfo) {
        Logger.debug("ArticleContentAdapter",
                "recordViewDetailEvent() cardsInfo = " + cardsInfo);
        if (null != cardsInfo) {
            DataStatisticsHelper.recordOpEventWithExtras("SS01001",
                    DripEventBuilder.create()
                            .put("d_sortno", "" + cardsInfo.getSortNo())
                            .put("d_pageno", "" + cardsInfo.getPageNo())
                            .put("d_textno", getTextNumber(cardsInfo))
                            .put("d_resultfrom", "0")
                            .put("i_ssid", cardsInfo.getSsid())
                            .put("d_entrypage", SearchEntryPage.getInstance().getName())
                            .put("d_viewtype", "1")
                            .put("d_stype", cardsInfo.getStype())
                            .build());
        }
    }

    /**
     * A favorited document toggles play or pause. Otherwise, without network or offline synthesis,
     * a toast is shown. If neither case stops it, playback of all listen rows starts at the
     * clicked one, and an empty list gives a failure toast instead.
     */
    public final void handlePlayItem(DocumentItem documentItem) {
        DocumentBroadcastController controller = DocumentBroadcastController.getInstance();
        if (FavoriteArticleChecker.isFavorite(documentItem.getArticleId())) {
            controller.handlePlayOrPause();
        } else {
            // 如果网络未连接且无离线合成能力则toast
            if (!NetworkUtils.isNetworkAvailable() && !OfflineSpeakerSupport.isSupported()) {
                ToastHelper.show(context, "网络未连接");
                return;
            }

            PlayListInfo playListInfo = buildPlayList(documentItem);
            if (CollectionUtils.isEmpty(playListInfo.documents)) {
                Logger.debug("ArticleContentAdapter",
                        "handlePlayItem()| item is null");
                ToastHelper.show(context, "获取播报内容失败");
                return;
            }

            controller.broadcast(playListInfo.documents, playListInfo.currentIndex, BroadcastType.ARTICLE_DOC_ALL);
        }
    }

    /**
     * 创建播放列表信息
     *
     * @param clickedItem 播放列表中的一项
     */
    private PlayListInfo buildPlayList(DocumentItem clickedItem) {
        List<ArticleDocumentItem> playList = new ArrayList<>();
        int startIndex = 0;
        for (int index = 0; index < items.size(); index++) {
            ListItem<ArticleItem> listItem = items.getItem(index);
            if (null != listItem) {
                ArticleItem articleItem = listItem.data;
                // 非听也有的条目不加入播放列表
                if (null == articleItem ||
                        ArticleKind.listen != articleItem.getKind()
                        || CollectionUtils.isEmpty(articleItem.getMediaItems())) {
                    continue;
                }
                MediaItem mediaItem = articleItem.getMediaItems().get(0);
                if (null == mediaItem) {
                    continue;
                }
                ArticleSourceType sourceType = ArticleSourceType.fromName(
                        mediaItem.getSourceTypeName());
                ArticleContentType speakerType = ContentTypeUtil.getSpeakerType(sourceType);
                Article article = ArticleConverter.fromArticleInfo(mediaItem.getArticleInfo(), speakerType);
                if (null == article) {
                    continue;
                }
                // The article's update time comes from the media date, while the play entry's
                // update time is the current time.
                article.setUpdateTime(ArticleTimeParser.parseTime(mediaItem.getDate()));
                PlayListItem listItemInfo = new PlayListItem();
                listItemInfo.setKeyId(article.getId());
                listItemInfo.setArticle(article);
                listItemInfo.setUpdateTime(System.currentTimeMillis());
                listItemInfo.setSource(sourceType);
                ArticleDocumentItem playItem = new ArticleDocumentItem(listItemInfo);
                playList.add(playItem);

                if (clickedItem != null && !StringUtils.isEmpty(clickedItem.getArticleId())
                        && clickedItem.getArticleId().equals(article.getId())) {
                    startIndex = playList.size() - 1;
                }
            }
        }
        return new PlayListInfo(playList, startIndex);
    }

    /**
     * Built before the constructor body runs, so the constructor can attach it to stateHelper. It
     * receives play state changes for the listen rows.
     */
    private DocumentItemPlayView itemListener = new PlayItemCallback(this);
}
