/*
 * Singleton behind the hot-express entry card. It creates entry views, keeps them in a weak map,
 * and rebinds all of them whenever a new latest list arrives. refreshData binds a view at once
 * from the cached lastResult, then asks HotExpressHelper for a fresh list unless one is in flight
 * or the cache is younger than REQUEST_INTERVAL. Card clicks store the newest item's time as the
 * last-seen mark; it is sent as sort on the next request, so the returned count only counts newer
 * items.
 */
package com.iflytek.readassistant.biz.hotexpress;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.hotexpress.request.HotExpressHelper;
import com.iflytek.readassistant.biz.hotexpress.ui.EntryItemListener;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressDetailActivity;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressEntryView;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.ArticleListResult;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.hotexpress.HotExpressService;
import com.iflytek.readassistant.route.model.entity.column.ColumnInfoSource;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 热点快报模块：列表中的快报入口卡片。卡片显示最新快报（命令1028）的前两条标题和上次看过之后新增的条数，
 * 点击打开快报列表页，点击播放播放全部快报。最新快报每10分钟最多请求一次
 */
public final class HotExpressServiceImpl implements HotExpressService, EntryItemListener {
    private static final String TAG = "HotExpressServiceImpl";
    /**
     * Stored in the "FLYSETTING" settings; absent means 0, so on first use every item counts as
     * new.
     */
    private static final String KEY_LAST_SEEN = "com.iflytek.readassistant.listenreader.KEY_HOT_EXPRESS_LAST_SEEN";
    /**
     * 10 minutes in milliseconds, 600000.
     */
    private static final long REQUEST_INTERVAL = 10 * 60 * 1000L;

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile HotExpressServiceImpl instance;

    private final HotExpressHelper requestHelper = new HotExpressHelper();
    /**
     * Used as a weak set: views no longer referenced elsewhere drop out without an explicit
     * remove.
     */
    private final Map<HotExpressEntryView, Boolean> entryViews = new WeakHashMap<>();
    /**
     * Null until the first successful response; also what bind and getArticles read.
     */
    private ArticleListResult lastResult;
    /**
     * Set when a request is sent, not when it returns.
     */
    private long lastRequestTime;
    private boolean requesting;

    private HotExpressServiceImpl() {
    }

    public static HotExpressServiceImpl getInstance() {
        if (instance == null) {
            synchronized (HotExpressServiceImpl.class) {
                if (instance == null) {
                    instance = new HotExpressServiceImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public View createHotExpressEntryView(Context context) {
        HotExpressEntryView entryView = new HotExpressEntryView(context);
        entryView.setListener(this);
        // Registered so later results can update this view too.
        entryViews.put(entryView, Boolean.TRUE);
        return entryView;
    }

    @Override
    public boolean isHotExpressEntryView(View view) {
        return view instanceof HotExpressEntryView;
    }

    @Override
    public void refreshData(Context context, View view) {
        if (!(view instanceof HotExpressEntryView)) {
            return;
        }
        // The view is filled from the cache first, so it shows old data while a new request runs.
        bind((HotExpressEntryView) view);
        long now = System.currentTimeMillis();
        // Example: with a result cached at t, a refresh at t+5 min sends nothing, at t+10 min it
        // sends. After an error lastResult can still be null, so the next refresh sends again at
        // once.
        if (!requesting && (lastResult == null || now - lastRequestTime >= REQUEST_INTERVAL)) {
            requesting = true;
            lastRequestTime = now;
            requestHelper.requestList("1", getLastSeenTime(), new ListCallback(this));
        }
    }

    void onListResult(ArticleListResult result) {
        requesting = false;
        // A null result is stored too; bind then finds no articles and leaves every view as it
        // was.
        lastResult = result;
        // A snapshot of the keys is iterated so the weak map is not walked directly while views
        // are rebound.
        for (HotExpressEntryView entryView : new ArrayList<>(entryViews.keySet())) {
            if (entryView != null) {
                bind(entryView);
            }
        }
    }

    void onListError(String errorCode) {
        // lastResult and lastRequestTime stay as they were.
        requesting = false;
        Logger.d(TAG, "onListError()| errorCode = " + errorCode);
    }

    private void bind(HotExpressEntryView entryView) {
        List<ArticleInfo> articles = getArticles();
        // Empty means no data yet; returning keeps the view unbound instead of showing an empty
        // card.
        if (articles.isEmpty()) {
            return;
        }
        ArticleItem card = new ArticleItem();
        card.setArticleInfo(articles.get(0));
        card.setArticles(articles);
        entryView.bindData(card);
        // lastResult is non-null here because a non-empty article list can only come from it.
        entryView.setUpdateCount(lastResult.getCount());
        DocumentBroadcastController controller = DocumentBroadcastController.getInstance();
        boolean current = controller.getBroadcastType() == BroadcastType.HOT_EXPRESS_ALL;
        // 1 when the hot-express playlist is current and playing, 2 when it is current but not
        // playing, 0 otherwise.
        entryView.setPlayState(current ? (controller.isPlaying() ? 1 : 2) : 0);
    }

    /**
     * Builds a new list from the cached items each call, skipping null items and items without
     * article info.
     */
    private List<ArticleInfo> getArticles() {
        List<ArticleInfo> articles = new ArrayList<>();
        if (lastResult != null && lastResult.getItems() != null) {
            for (ArticleItem item : lastResult.getItems()) {
                if (item != null && item.getArticleInfo() != null) {
                    articles.add(item.getArticleInfo());
                }
            }
        }
        return articles;
    }

    @Override
    public void onEntryClick(ColumnInfoSource themeInfo) {
        // Marked before the page opens so the unread count computed from the next request starts
        // from the newest item seen now.
        markSeen();
        Bundle extras = null;
        if (themeInfo != null) {
            extras = new Bundle();
            extras.putSerializable("EXTRA_THEME_INFO", themeInfo);
        }
        // Launched with the application context, not the view's context.
        ActivityLauncher.startActivity(ReadAssistantApp.getAppContext(), HotExpressDetailActivity.class, extras);
    }

    @Override
    public void onPlayClick() {
        markSeen();
        List<DocumentItem> playList = new ArrayList<>();
        // The playlist uses the same cached articles the card shows, converted for server TTS and
        // tagged as hot_express.
        for (ArticleInfo info : getArticles()) {
            playList.add(new ArticleDocumentItem(ListItemHelper.createPlayListItem(
                    ArticleConverter.fromArticleInfo(info, ArticleContentType.SERVER_TTS), ArticleSourceType.hot_express)));
        }
        if (playList.isEmpty()) {
            ToastHelper.show(ReadAssistantApp.getAppContext(), "获取播报内容失败");
            return;
        }
        // Playback always starts at index 0, the newest item.
        DocumentBroadcastController.getInstance().broadcast(playList, 0, BroadcastType.HOT_EXPRESS_ALL);
    }

    /**
     * 记下已看过的最新快报的时间，之后的新增条数从它算起
     */
    private void markSeen() {
        List<ArticleInfo> articles = getArticles();
        if (!articles.isEmpty()) {
            // Item 0 is the newest in the list; with no data the previous mark is kept.
            SettingsManager.getSettings("FLYSETTING").putLong(KEY_LAST_SEEN, articles.get(0).getTime());
        }
    }

    private static long getLastSeenTime() {
        return SettingsManager.getSettings("FLYSETTING").getLong(KEY_LAST_SEEN, 0L);
    }

    /**
     * 最新快报的结果
     */
    private static final class ListCallback implements Callback<ArticleListResult> {
        /**
         * Forwards both outcomes to the service so the requesting flag is cleared either way.
         */
        private final HotExpressServiceImpl service;

        ListCallback(HotExpressServiceImpl service) {
            this.service = service;
        }

        @Override
        public void onResult(ArticleListResult result, long requestId) {
            service.onListResult(result);
        }

        @Override
        public void onError(String errorCode, String errorDesc, long requestId) {
            service.onListError(errorCode);
        }
    }
}
