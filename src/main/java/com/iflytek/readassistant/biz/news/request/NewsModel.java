/*
 * Fetches one channel's articles and publishes every outcome (cache, result or error) as an
 * ExploreNewsEvent on the EXPLORE bus instead of returning it. loadCache shows stored articles
 * first. requestNews sets the requesting flag, and the per-request NewsCallback clears it in
 * onResult or onError. Non-empty pull-down results are merged in front of the cache and saved to
 * FLYSETTING under a per-channel key.
 */
package com.iflytek.readassistant.biz.news.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.iflytek.readassistant.biz.explore.event.ExploreNewsEvent;
import com.iflytek.readassistant.dependency.base.data.BaseData;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entity.RefreshType;
import com.iflytek.readassistant.route.data.model.Channel;
import com.iflytek.readassistant.route.model.entity.CardsResult;
import com.iflytek.readassistant.route.model.entity.ThemeTemplate;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个资讯频道的文章：请求服务端（NewsRequestHelper，命令1026），结果以ExploreNewsEvent在EXPLORE通道上发出；
 * 下拉刷新得到的文章缓存在设置中（每个频道最多20篇），页面打开时先显示缓存
 */
public final class NewsModel implements BaseData {
    private static final String TAG = "NewsModel";
    /**
     * The channel id is appended, giving one cache entry per channel.
     */
    private static final String KEY_CACHE_PREFIX = "com.iflytek.readassistant.listenreader.KEY_NEWS_CACHE_";
    /**
     * Caps only the older entries carried over; a fresh batch larger than this is still kept
     * whole.
     */
    private static final int MAX_CACHE = 20;

    private final Channel channel;
    private final NewsRequestHelper requestHelper = new NewsRequestHelper();
    private final Gson gson = new Gson();
    /**
     * Never null: replaced only by a non-null parse result or a freshly merged list.
     */
    private List<ArticleItem> cachedItems = new ArrayList<>();
    /**
     * Set by requestNews and cleared by either outcome; nothing in this class refuses a second
     * request while it is true.
     */
    private boolean requesting;

    public NewsModel(Channel channel) {
        this.channel = channel;
    }

    /**
     * 读出缓存的文章，有缓存时发出缓存结果
     */
    public void loadCache() {
        String json = SettingsManager.getSettings("FLYSETTING").getString(KEY_CACHE_PREFIX + channel.getId(), null);
        // A missing key reads as null and skips parsing.
        if (!TextUtils.isEmpty(json)) {
            try {
                // The anonymous TypeToken preserves the generic List<ArticleItem> type for Gson.
                List<ArticleItem> items = gson.fromJson(json, new TypeToken<List<ArticleItem>>() {
                }.getType());
                if (items != null) {
                    cachedItems = items;
                }
            } catch (JsonParseException e) {
                // A corrupt cache is only logged; cachedItems keeps its previous contents.
                Logger.e(TAG, "loadCache()| cache broken", e);
            }
        }
        if (!cachedItems.isEmpty()) {
            // Posts a copy with a null refresh type and true as the last flag; request results
            // always pass false there.
            EventBusHelper.getBus(EventBusChannel.EXPLORE).post(new ExploreNewsEvent("000000", null,
                    channel.getId(), null, new ArrayList<>(cachedItems), true));
        }
    }

    public boolean isRequesting() {
        return requesting;
    }

    public List<ArticleItem> getCachedItems() {
        // Returns a copy so callers can't alter the cache.
        return new ArrayList<>(cachedItems);
    }

    /**
     * @param refreshType pull_down取新的文章，pull_up取更多
     * @param templates   支持的卡片模板
     */
    public void requestNews(RefreshType refreshType, List<ThemeTemplate> templates) {
        requesting = true;
        // Anything but pull_down, including null, is sent as action "2".
        String action = refreshType == RefreshType.pull_down ? "1" : "2";
        requestHelper.sendRequest(parseChannelId(channel.getId()), action, templates,
                new NewsCallback(this, refreshType));
    }

    void onResult(RefreshType refreshType, CardsResult result) {
        requesting = false;
        // A null result or card list becomes an empty list, so success events always carry a
        // non-null list.
        List<ArticleItem> items = result == null || result.getCards() == null
                ? new ArrayList<ArticleItem>() : result.getCards();
        // Only a non-empty pull-down batch touches the cache; pull-up pages are never stored.
        if (refreshType == RefreshType.pull_down && !CollectionUtils.isEmpty(items)) {
            saveCache(items);
        }
        EventBusHelper.getBus(EventBusChannel.EXPLORE).post(new ExploreNewsEvent("000000", null,
                channel.getId(), refreshType, items, false));
    }

    void onError(RefreshType refreshType, String errorCode, String errorDesc) {
        requesting = false;
        // Errors post null items, with the server's code and description in place of the success
        // code.
        EventBusHelper.getBus(EventBusChannel.EXPLORE).post(new ExploreNewsEvent(errorCode, errorDesc,
                channel.getId(), refreshType, null, false));
    }

    private void saveCache(List<ArticleItem> newItems) {
        // New articles come first, then older cached ones; duplicates between the two are not
        // removed.
        List<ArticleItem> cache = new ArrayList<>(newItems);
        for (ArticleItem item : cachedItems) {
            // For example, 8 new plus 30 cached keeps the 8 and the first 12 cached, while 25 new
            // keeps all 25 and no cached ones.
            if (cache.size() >= MAX_CACHE) {
                break;
            }
            cache.add(item);
        }
        cachedItems = cache;
        // The whole list is rewritten as JSON each time.
        SettingsManager.getSettings("FLYSETTING").putString(KEY_CACHE_PREFIX + channel.getId(), gson.toJson(cache));
    }

    private static long parseChannelId(String channelId) {
        try {
            return Long.parseLong(channelId);
        } catch (NumberFormatException e) {
            // Null or non-numeric ids fall back to 0, since parseLong throws NumberFormatException
            // for both.
            return 0;
        }
    }

    /**
     * 一次请求的结果
     */
    private static final class NewsCallback implements Callback<CardsResult> {
        private final NewsModel model;
        /**
         * Captures the refresh type of this request, so a pull-down reply and a pull-up reply that
         * overlap are reported under their own types.
         */
        private final RefreshType refreshType;

        NewsCallback(NewsModel model, RefreshType refreshType) {
            this.model = model;
            this.refreshType = refreshType;
        }

        @Override
        public void onResult(CardsResult result, long requestId) {
            model.onResult(refreshType, result);
        }

        @Override
        public void onError(String errorCode, String errorDesc, long requestId) {
            model.onError(refreshType, errorCode, errorDesc);
        }
    }
}
