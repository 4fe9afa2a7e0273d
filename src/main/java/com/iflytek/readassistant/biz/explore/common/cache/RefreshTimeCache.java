/*
 * Lazily created singleton that stores refresh times as longs in the FLYSETTING settings group.
 * Each caller's key is appended to a fixed prefix, so different lists do not share an entry.
 */
package com.iflytek.readassistant.biz.explore.common.cache;

import com.iflytek.ys.core.settings.SettingsManager;

/**
 * 各文章列表上次刷新的时间（毫秒），存在设置中，按列表的键（如频道id）区分
 */
public final class RefreshTimeCache {
    private static final String KEY_PREFIX = "com.iflytek.readassistant.listenreader.KEY_REFRESH_TIME_";

    private static volatile RefreshTimeCache instance;

    private RefreshTimeCache() {
    }

    public static RefreshTimeCache getInstance() {
        if (instance == null) {
            synchronized (RefreshTimeCache.class) {
                if (instance == null) {
                    instance = new RefreshTimeCache();
                }
            }
        }
        return instance;
    }

    /**
     * @return 上次刷新的时间，没有刷新过时为0
     */
    public long getTime(String key) {
        // A missing entry reads as 0; a null key becomes the text null after the prefix.
        return SettingsManager.getSettings("FLYSETTING").getLong(KEY_PREFIX + key, 0L);
    }

    public void saveTime(String key, long time) {
        SettingsManager.getSettings("FLYSETTING").putLong(KEY_PREFIX + key, time);
    }
}
