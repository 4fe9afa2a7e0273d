/*
 * Drives the home subscribe article list. It owns an ArticleListController bound to the fragment's
 * list view and listens on four EventBus channels from construction until release.
 * ArticleListEvent results are shown, tipped or toasted: request type 1 counts as a pull refresh
 * and any other type as load more. Refreshes go through refreshList, triggered by tab selection,
 * tab clicks, refresh events and handleResume. The expected order is construct, attachView,
 * setLoadingState, requestFirst, then release.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.readassistant.biz.data.article.helper.ArticleDataHelper;
import com.iflytek.readassistant.biz.explore.common.cache.RefreshTimeCache;
import com.iflytek.readassistant.biz.explore.ui.PageResumeEvent;
import com.iflytek.readassistant.biz.explore.ui.TabClickEvent;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscriptionCache;
import com.iflytek.readassistant.biz.listenfavorite.model.share.event.ClearDbEvent;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.ItemsChangedEvent;
import com.iflytek.readassistant.biz.splash.cache.SplashManager;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.model.article.ArticleListEvent;
import com.iflytek.readassistant.biz.subscribe.model.article.SubscribeArticleManager;
import com.iflytek.readassistant.biz.subscribe.model.article.SubscribeArticleManagerImpl;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleListType;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleRefreshEvent;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.config.ArticleListConfig;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeChangeEvent;
import com.iflytek.readassistant.dependency.base.ui.view.Presenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.ys.common.event.listener.DataListener;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

public final class HomeArticlePresenter extends Presenter<HomeArticleView> {
    private static final String TAG = "HomeArticlePresenter";

    private ArticleListView listView;
    /**
     * Created in the constructor and nulled by release; most methods use it without a null check,
     * so they must not run after release.
     */
    ArticleListController cardList;
    private SubscribeArticleManager subscriptionManager;
    private LoginStateListener loadingState;
    /**
     * Set by SubscribeChangeEvent, consumed by handleResume, and cleared by requestFirst.
     */
    private boolean mRefreshAtResume = false;
    boolean hasMore = true;

    private DataListener<ArticleListType> newsListener
            = new HomeArticleItemListener(this);

    /**
     * Registers on the bus at once, so events can arrive before attachView sets listView; the
     * handlers that touch listView check it for null.
     */
    public HomeArticlePresenter() {
        subscriptionManager = SubscribeArticleManagerImpl.getInstance();
        cardList = new ArticleListController();

        EventBusHelper.register(this, EventBusChannel.SUBSCRIBE,
                EventBusChannel.EXPLORE,
                EventBusChannel.LISTEN_FAVORITE,
                EventBusChannel.UI);
    }

    @Override
    public final void attachView(HomeArticleView view) {
        super.attachView(view);

        listView = view.getArticleListView();
        cardList.bindView(listView);
        cardList.setListType(ArticleListType.home_subscribe);

        cardList.setListener(newsListener);
        cardList.setPullRefreshEnabled(true);
        // Load more starts enabled only if the controller already holds data; a non-empty result
        // switches it on later.
        cardList.setLoadMoreEnabled(!cardList.isEmpty());
        listView.setConfig(ArticleListConfig.newBuilder()
                .showSource(false)
                .showCover(true)
                .showTime(false)
                .useDefaultStyle()
                .showPlayButton(true)
                .showMore(false)
                .build());
    }

    /**
     * Only clears the pending-refresh flag; it sends no request itself.
     */
    public final void requestFirst() {
        Logger.d(TAG , "requestFirst()");
        mRefreshAtResume = false;
    }

    /**
     * 处理刷新
     */
    public final void handleRefresh() {
        Logger.d(TAG, "handleRefresh()");
        refreshList();
    }

    /**
     * 处理onResume事件
     */
    public final void handleResume() {
        // 超过一定时间进行刷新
        long lastTime = RefreshTimeCache.getInstance().getTime("0000000");
        // 30 * 60 * 1000 = 1,800,000 ms; if the time saved under this key was t and now is t + 31
        // minutes, 1,860,000 >= 1,800,000, so the list refreshes and the new time is saved.
        if (null != view && (System.currentTimeMillis() - lastTime >= 30 * 60 * 1000)) {
            Logger.d(TAG, "handleResume()| time to refresh");
            refreshList();
            RefreshTimeCache.getInstance().saveTime("0000000", System.currentTimeMillis());
            mRefreshAtResume = false;
        } else {
            Logger.d(TAG, "handleResume()| mRefreshAtResume= " + mRefreshAtResume);
            // Otherwise refresh only if a subscription change is pending and the list view exists;
            // the flag is cleared after one attempt even when no refresh happens.
            if (mRefreshAtResume && null != listView) {
                // While login is marked expired, refresh only if cached subscriptions exist and
                // the loading state reports no refresh in progress; the expired mark is cleared at
                // the same point.
                if (null != loadingState && loadingState.isLoginExpired()) {
                    if (!CollectionUtils.isEmpty(UserSubscriptionCache.getInstance().getSubscriptions())) {
                        loadingState.setLoginExpired(false);
                        if (!loadingState.isRefreshing()) {
                            refreshList();
                        }
                    }
                } else {
                    refreshList();
                }
                mRefreshAtResume = false;
            }
        }
    }

    public final void release() {
        // Unregisters from the same four channels the constructor used, then destroys and drops
        // the controller; a second call skips the controller part.
        EventBusHelper.unregister(this, EventBusChannel.SUBSCRIBE,
                EventBusChannel.EXPLORE,
                EventBusChannel.LISTEN_FAVORITE,
                EventBusChannel.UI);
        if (null != cardList) {
            cardList.destroy();
            cardList = null;
        }
    }

    /**
     * EventBus接收函数
     */
    public final void onEventMainThread(RouteEvent event) {
        Logger.d(TAG, "onEventMainThread()| event = " + event);
        if (event instanceof ArticleListEvent) {
            ArticleListEvent newsEvent = (ArticleListEvent) event;
            Logger.d(TAG, "handleEventNewsList()| event= " + newsEvent);
            // A cached result is ignored once the list has content, so cache data only fills an
            // empty list.
            if (newsEvent.isFromCache() && ! cardList.isEmpty()) {
                Logger.d(TAG, "handleResultCardList()| cache return while content not "
                        + "empty, do nothing");
            } else {
                int source = newsEvent.getRequestType();
                if (newsEvent.isSuccess()) {
                    // Any success clears the login-expired mark.
                    if (null != loadingState) {
                        loadingState.setLoginExpired(false);
                    }
                    hasMore = newsEvent.hasMore();
                    List<ArticleItem> article = newsEvent.getArticles();
                    // An empty result gives type 1 an up-to-date tip inside the list and other
                    // types a toast, which is dropped while the splash screen shows.
                    if (CollectionUtils.isEmpty(article)) {
                        if (source == 1) {
                            cardList.showTip("已为您更新到最新内容");
                        } else {
                            showToast("暂无更新，休息一会儿再来");
                        }
                    } else {
                        cardList.setLoadMoreEnabled(true);
                        // isNeedClear empties the controller's existing data before the new
                        // articles are shown.
                        if (newsEvent.isNeedClear()) {
                            cardList.getData().clear();
                        }
                        // Every article is tagged with source info built from the same key the
                        // refresh time cache uses; statistics are recorded only for network
                        // results.
                        ArticleDataHelper.setSourceInfo(article, ArticleDataHelper.createSourceInfo("0000000"));
                        if (!newsEvent.isFromCache()) {
                            RecommendStatisticsHelper.getInstance().recordArticleRequestResult(article);
                        }
                        if (source == 1) {
                            cardList.showTip("已为您更新到最新内容");
                        }
                        // The second argument is true only for type 1.
                        cardList.showArticles(article, 1 == source ? true : false);
                    }
                } else if ("700002".equals(newsEvent.getErrorCode())) {
                    if (null != loadingState) {
                        loadingState.setLoginExpired(true);
                    }
                } else {
                    if (null != loadingState) {
                        loadingState.setLoginExpired(false);
                    }
                    String toast = "获取数据失败，请稍后重试";
                    // Code 999998 replaces the generic failure text; type 1 shows the text as a
                    // list tip, other types as a toast.
                    if ("999998".equals((newsEvent.getErrorCode()))) {
                        toast = "数据升级中，敬请期待";
                    }
                    if (source == 1) {
                        if (null != cardList) {
                            cardList.showTip(toast);
                        }
                    } else {
                        showToast(toast);
                    }
                }

                // Cached results end neither a refresh nor a load more; network results end
                // whichever matches the request type.
                if (!newsEvent.isFromCache()) {
                    if (1 == source) {
                        cardList.finishRefresh();
                    } else {
                        cardList.finishLoadMore();
                    }
                }
            }
        } else if (event instanceof  TabClickEvent) {
            // A type 1 tab click refreshes only when a view is attached and its subscribe guide is
            // hidden.
            if (((TabClickEvent) event).getType() == 1) {
                if (null != view && view.isGuideHidden()) {
                    refreshList();
                }
            }
        } else if (event instanceof SubscribeChangeEvent) {
            // A subscription change only marks a pending refresh, applied at the next
            // handleResume.
            mRefreshAtResume = true;
        } else if (event instanceof ArticleRefreshEvent) {
            refreshList();
        } else if (event instanceof ClearDbEvent) {
            // Database clears and item changes redraw the existing rows without reloading.
            if (listView != null) {
                listView.refreshView();
            }
        } else if (event instanceof ItemsChangedEvent) {
            if (listView != null) {
                listView.refreshView();
            }
        } else if (event instanceof PageResumeEvent) {
            handleResume();
        }
    }

    /**
     * 闪屏展示时不显示Toast
     */
    @Override
    public final void showToast(String text) {
        // Toasts raised during the splash screen are dropped, not queued.
        boolean canShowToast = !SplashManager.getInstance().isShowing();
        Logger.d(TAG, "showToast()| toast = " + text + " mCanShowToast= "
                + canShowToast);
        if (canShowToast) {
            super.showToast(text);
        }
    }

    /**
     * 设置展示类型
     */
    public final void setFilterType(int filterType) {
        subscriptionManager.setFilterType(filterType);
    }

    /**
     * 刷新文章列表
     */
    public final void refreshList() {
        // Scrolls to the top before starting the refresh; it uses cardList unguarded, so it must
        // not run after release.
        cardList.scrollToTop();
        cardList.startRefresh();
    }

    public final void setLoadingState(LoginStateListener state) {
        loadingState = state;
    }
}
