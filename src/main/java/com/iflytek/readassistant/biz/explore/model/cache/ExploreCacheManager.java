/*
 * Lazily created singleton that passes per-channel refresh times through to RefreshTimeCache,
 * using the channel id directly as the key.
 */
package com.iflytek.readassistant.biz.explore.model.cache;

import com.iflytek.readassistant.biz.explore.common.cache.RefreshTimeCache;

/**
 * 资讯频道上次下拉刷新的时间（按频道id保存）
 */
public final class ExploreCacheManager {
    private static volatile ExploreCacheManager instance;

    private ExploreCacheManager() {
    }

    public static ExploreCacheManager getInstance() {
        if (instance == null) {
            synchronized (ExploreCacheManager.class) {
                if (instance == null) {
                    instance = new ExploreCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * @return 上次刷新的时间，没有刷新过时为0
     */
    public long getLastRefreshTime(String channelId) {
        // Reads 0 for a channel that has never been refreshed.
        return RefreshTimeCache.getInstance().getTime(channelId);
    }

    /**
     * The time is stored as given, with no check that it is later than the saved one.
     */
    public void saveLastRefreshTime(String channelId, long time) {
        RefreshTimeCache.getInstance().saveTime(channelId, time);
    }
}
