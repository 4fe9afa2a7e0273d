/*
 * Drives the news list of one channel: it registers on the explore, document and weather event
 * buses when constructed and reacts on the main thread to news, banner, database-clear,
 * item-change and weather events. bindModel must run first so that model is a NewsModel that has
 * started loading its cache. requestFirst then needs view to be a NewsFragment; it wires that
 * fragment's list view into listLayout and shows cached items if no request is running. The
 * loadingNews, loadingBanners and cacheAdded flags are shared between the request methods and the
 * event handler, and they decide whether weather and cache results are acted on. destroy
 * unregisters the same bus channels and releases the layout.
 */
package com.iflytek.readassistant.biz.news.presenter;

import android.content.Context;

import com.iflytek.readassistant.biz.data.article.helper.ArticleDataHelper;
import com.iflytek.readassistant.biz.explore.event.ExploreBannerEvent;
import com.iflytek.readassistant.biz.explore.event.ExploreNewsEvent;
import com.iflytek.readassistant.biz.explore.model.cache.ExploreCacheManager;
import com.iflytek.readassistant.biz.listenfavorite.model.share.event.ClearDbEvent;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.ItemsChangedEvent;
import com.iflytek.readassistant.biz.news.request.NewsModel;
import com.iflytek.readassistant.biz.news.ui.NewsFragment;
import com.iflytek.readassistant.biz.splash.cache.SplashCache;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.helper.ArticleRequestHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleListType;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.config.ArticleListParams;
import com.iflytek.readassistant.biz.weather.event.WeatherResultEvent;
import com.iflytek.readassistant.dependency.base.data.BaseData;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.banner.RouteConfigService;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.data.model.Channel;
import com.iflytek.readassistant.route.common.entity.RefreshType;
import com.iflytek.readassistant.route.channel.LocalChannelRouter;
import com.iflytek.readassistant.route.weather.WeatherService;
import com.iflytek.ys.common.data.callback.DataCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 新闻列表Presenter
 */
public class NewsFragmentPresenter extends BasePresenter implements NewsView {

    /**
     * Created in the constructor through createLayout and set to null by destroy.
     */
    protected ArticleListLayout listLayout;

    private ArticleListView articleList;

    /**
     * True once requestFirst has put the cached items into the list itself, so that a later cache
     * event does not add them a second time.
     */
    private boolean cacheAdded = false;

    protected void onCreateHook() {
    }

    Channel channel;

    private Context context;

    /**
     * Set when a news or banner request starts and cleared when the matching result event for this
     * channel arrives; while either is true, weather results are ignored.
     */
    boolean loadingNews = false;
    boolean loadingBanners = false;


    public NewsFragmentPresenter(Context context, Channel channel) {
        this.context = context;
        this.channel = channel;

        // createLayout is called from the constructor, so a subclass override runs before that
        // subclass's own field initializers have run.
        listLayout = createLayout();
        listLayout.setChannel(channel);

        // destroy must unregister exactly these three channels, or the bus keeps delivering events
        // to a destroyed presenter.
        EventBusHelper.register(this, EventBusChannel.EXPLORE, EventBusChannel.DOCUMENT, EventBusChannel.WEATHER);

    }

    protected ArticleListLayout createLayout() {
        return new ArticleListLayout();
    }

    void sendBannersRequest() {
        this.loadingBanners = true;
        if (channel != null) {
            String channelId = channel.getId();
            if (StringUtils.isEmpty(channelId)) {
                Logger.d("NewsFragmentPresenter", "sendBannersRequest()| channel is null");
            } else {
                // A null callback is passed, so this method gets no result itself; banner results
                // are handled in onEventMainThread through the event's channel id.
                Router.getService(RouteConfigService.class)
                        .requestBanners(channelId, ArticleRequestHelper.getBannerTemplates(), null);
            }
        }
    }

    void sendWeatherRequest() {
        Logger.d("NewsFragmentPresenter", "sendWeatherRequest()");
        if (channel != null) {
            WeatherService weatherRouter = Router.getService(WeatherService.class);
            // Weather is requested only when the service says the weather view should show and the
            // channel has a non-empty adCode.
            if (!weatherRouter.isNeedShowWeatherView()) {
                Logger.d("NewsFragmentPresenter", "sendWeatherRequest()| is not need show weather");
            } else {
                String adCode = channel.getAdCode();
                if (StringUtils.isEmpty(adCode)) {
                    Logger.d("NewsFragmentPresenter", "sendWeatherRequest()| adcode is null");
                } else {
                    weatherRouter.requestCityWeather(adCode, null);
                }
            }
        }
    }

    @Override
    public final void bindModel(Object data) {
        // Both overloads cast to NewsModel and throw ClassCastException for any other model type.
        onDataLoaded((NewsModel) data);
    }

    @Override
    public final void bindModel(BaseData data) {
        onDataLoaded((NewsModel) data);
    }

    private void onDataLoaded(NewsModel data) {
        // loadCache only starts the load; the items are read later through getCachedItems, either
        // in requestFirst or when the cache event arrives.
        super.setModel((BaseData) data);

        ((NewsModel) model).loadCache();
    }


    /**
     * Handed to listLayout in requestFirst, so the layout has no data callback before that call.
     */
    private DataCallback<ArticleListType> resultCallback = new NewsResultCallback(this);

    public void onEventMainThread(RouteEvent event) {
        Logger.d("NewsFragmentPresenter", "onEventMainThread()| event = "
                + event);
        if (event instanceof ExploreNewsEvent) {
            ExploreNewsEvent newsEvent = (ExploreNewsEvent) event;
            if (channel != null) {
                String channelId = channel.getId();
                // Events for other channels, and all events when this channel has no id, are
                // dropped before any state changes.
                if (newsEvent == null || StringUtils.isEmpty(channelId)
                        || !channelId.equals(newsEvent.getChannelId())) {
                    Logger.d("NewsFragmentPresenter",
                            "handleEventNewsList()| other channel data");
                    return;
                }

                Logger.d("NewsFragmentPresenter", "handleEventNewsList()| event= "
                        + newsEvent);

                // A cache event adds the cached items only if requestFirst has not already done
                // so, and it returns without clearing loadingNews or completing a pull.
                if (newsEvent.isCache()) {
                    if (cacheAdded) {
                        Logger.d("NewsFragmentPresenter",
                                "handleResultCardList()| init cache added, do nothing");
                    } else {
                        Logger.d("NewsFragmentPresenter",
                                "handleResultCardList()| cache return while send request");
                        List<ArticleItem> newsItems = ((NewsModel) model).getCachedItems();
                        // With no view attached the page counts as not showing, so no automatic
                        // refresh starts.
                        boolean isPageShowing = view != null ? ((NewsFragment) view).isPageShowing() : false;

                        if (!CollectionUtils.isEmpty(newsItems)) {
                            listLayout.addItems(newsItems, true);
                            listLayout.setLoadMoreEnabled(!CollectionUtils.isEmpty(newsItems));
                        }

                        if (isPageShowing) {
                            long lastRequestTime = ExploreCacheManager.getInstance()
                                    .getLastRefreshTime(channelId);
                            long timeDistance = System.currentTimeMillis()
                                    - lastRequestTime;
                            // 1800000 ms is 30 minutes. With a last refresh 10 minutes ago, the
                            // distance is 600000 and no refresh starts; at 40 minutes, 2400000
                            // triggers a pull-down. A negative distance, meaning the clock is
                            // earlier than the saved time, also triggers one.
                            if (timeDistance < 0
                                    || timeDistance >= 1800000L) {
                                finishRefresh(RefreshType.pull_down);
                            }
                        }
                    }
                    return;
                }

                RefreshType refreshType = newsEvent.getRefreshType();
                // On failure a pull-down shows the message as a refresh tip, while a pull-up shows
                // it as a toast, which showToast may suppress.
                if (!newsEvent.isSuccess()) {
                    if (refreshType == RefreshType.pull_down) {
                        if (listLayout != null) {
                            listLayout.showRefreshTip("\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }
                    } else {
                        showToast("\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    }
                } else {
                    List<ArticleItem> newsItems = newsEvent.getItems();
                    if (CollectionUtils.isEmpty(newsItems)) {
                        if (refreshType == RefreshType.pull_down) {
                            listLayout.showRefreshTip("\u5df2\u4e3a\u60a8\u66f4\u65b0\u5230\u6700\u65b0\u5185\u5bb9");
                        } else {
                            showToast("\u6682\u65e0\u66f4\u65b0\uff0c\u4f11\u606f\u4e00\u4f1a\u513f\u518d\u6765");
                        }
                    } else {
                        // New items are saved under the category derived from this channel's id
                        // before they are shown.
                        ArticleDataHelper.saveArticles(newsItems,
                                ArticleDataHelper.getCategory(channelId));

                        if (refreshType == RefreshType.pull_down) {
                            listLayout.showRefreshTip("成功为您推荐 "
                                    + newsItems.size() + " 条新内容");
                        }
                        // 通知页面可以下拉加载更多
                        listLayout.setLoadMoreEnabled(true);
                        // The second argument is true only for a pull-down, so the same items are
                        // passed differently for pull-up loads.
                        listLayout.addItems(newsItems,
                                RefreshType.pull_down == refreshType);

                        // Statistics are recorded only for items that did not come from local
                        // storage.
                        if (!newsEvent.isFromLocal()) {
                            RecommendStatisticsHelper.getInstance().recordArticleRequestResult(newsItems);
                        }
                    }

                    // 下拉刷新完成后，记录刷新时间
                    if (refreshType == RefreshType.pull_down
                            && listLayout.getAdapter().getCount() > 0) {
                        ExploreCacheManager.getInstance().saveLastRefreshTime(channelId,
                                System.currentTimeMillis());
                    }
                }

                // 刷新状态改为false
                this.loadingNews = false;
                if (RefreshType.pull_down == refreshType) {
                    listLayout.completePullDown();
                } else {
                    listLayout.completePullUp();
                }

            }
        } else if (event instanceof ExploreBannerEvent) {
            ExploreBannerEvent bannerEvent = (ExploreBannerEvent) event;
            if (channel != null) {
                String channelId = channel.getId();
                if (bannerEvent == null || StringUtils.isEmpty(channelId)
                        || !channelId.equals(bannerEvent.getChannelId())) {
                    Logger.d("NewsFragmentPresenter",
                            "handleResultBanner()| other channel banner data");
                    return;
                }

                Logger.d("NewsFragmentPresenter", "handleResultBanner()| event= "
                        + bannerEvent);

                if (listLayout != null) {
                    // No banner data is taken from the event here; the layout is only called with
                    // null items and the pull-down flag.
                    listLayout.addItems(null, true);
                }
                // banner刷新状态改为false
                this.loadingBanners = false;
            }
        } else if (event instanceof ClearDbEvent) {
            // 清除数据库
            if (articleList != null) {
                articleList.refreshView();
            }
        } else if (event instanceof ItemsChangedEvent) {
            // 卡片发生变化时生效
            if (articleList != null) {
                articleList.refreshView();
            }
        } else if (event instanceof WeatherResultEvent) {
            // A weather result that arrives while a news or banner request is pending is discarded
            // rather than queued.
            if (this.loadingNews || this.loadingBanners) {
                Logger.d("NewsFragmentPresenter",
                        "onEventMainThread()| EventWeatherResult，news or banner requesting");
                return;
            }
            Logger.d("NewsFragmentPresenter",
                    "handleResultWeather()");
            if (channel != null) {
                LocalChannelRouter localChannelRouter = Router
                        .getService(LocalChannelRouter.class);
                // Only local channels react to weather results.
                if (!localChannelRouter.isLocalChannel(channel)) {
                    Logger.d("NewsFragmentPresenter", "handleResultWeather()| is not local channel, do nothing");
                    return;
                }

                if (listLayout != null) {
                    listLayout.addItems(null, true);
                }
            }
        }
    }

    @Override
    public final void showToast(String toast) {
        // A toast is shown only when the splash screen is not showing and the page is visible;
        // otherwise the message is dropped.
        boolean needShowToast = !SplashCache.getInstance().isShowing();
        boolean isPageShowing = view != null ? ((NewsFragment) view).isPageShowing() : false;
        needShowToast = needShowToast && isPageShowing;

        Logger.d("NewsFragmentPresenter",
                "showToast()| toast = " + toast + " canShowToast= " + needShowToast);

        if (needShowToast) {
            super.showToast(toast);
        }
    }

    @Override
    public final void requestFirst() {
        Logger.d("NewsFragmentPresenter", "requestFirst()");

        // requires view to be set to a NewsFragment; the list view kept here is what ClearDbEvent
        // and ItemsChangedEvent later refresh.
        articleList = ((NewsFragment) view).getArticleListView();

        listLayout.setListView(articleList);
        listLayout.setListType(ArticleListType.home_news);

        listLayout.setDataCallback(this.resultCallback);

        listLayout.setRefreshEnabled(true);
        // Load-more starts enabled only when the layout already holds data.
        listLayout.setLoadMoreEnabled(!listLayout.isDataEmpty());
        articleList.setListParams(ArticleListParams.newBuilder().showSource(true).showTime(
                false).showCategory(false).enableSwipe().showBroadcast(true)
                .showDelete(false).enableLongClick().build());

        // If the model is idle the cache is shown now and cacheAdded blocks the later cache event;
        // if a request is running, the cache event path adds the items instead.
        cacheAdded = false;
        if (!((NewsModel) this.model).isRequesting()) {
            cacheAdded = true;
            List<ArticleItem> serverData = ((NewsModel) this.model).getCachedItems();
            listLayout.addItems(serverData, true);
            listLayout.setLoadMoreEnabled(CollectionUtils.isEmpty(serverData) ? false
                    : true);
        }
    }

    @Override
    public final void requestRefresh() {
        // A pull-down starts only when the model has no request in flight, so repeated calls do
        // not overlap.
        if (!((NewsModel) this.model).isRequesting()) {
            finishRefresh(RefreshType.pull_down);
        }
    }

    @Override
    public final Channel getChannel() {
        return channel;
    }

    @Override
    public final void onPageVisibilityChanged(boolean flag) {
        if (flag) {
            LocalChannelRouter localChannelRouter = Router
                    .getService(LocalChannelRouter.class);
            // Only a local channel checks for a location change, and only when the page becomes
            // visible.
            if (localChannelRouter.isLocalChannel(channel)) {
                localChannelRouter.checkLocationChange(context);
            }
        }
    }

    @Override
    public final void destroy() {
        super.destroy();

        EventBusHelper.unregister(this, EventBusChannel.EXPLORE, EventBusChannel.DOCUMENT, EventBusChannel.WEATHER);

        // 清空页面
        if (listLayout != null) {
            // After release the field is nulled, so any later use of listLayout in a method that
            // does not check it throws NullPointerException.
            listLayout.release();
            listLayout = null;
        }
    }

    public final void loadNews(RefreshType refreshType) {
        // Cleared again by the news result event for this channel, which weather handling waits
        // for.
        this.loadingNews = true;
        ((NewsModel) this.model).requestNews(refreshType, ArticleRequestHelper.getNewsTemplates());
    }

    public final void finishRefresh(RefreshType refreshType) {
        // prepareRefresh runs before either pull starts; any refresh type other than pull_down
        // starts a pull-up.
        listLayout.prepareRefresh();
        if (refreshType == RefreshType.pull_down) {
            listLayout.startPullDown();
        } else {
            listLayout.startPullUp();
        }
    }
}
