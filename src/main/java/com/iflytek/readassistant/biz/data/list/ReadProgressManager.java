/*
 * Process-wide singleton that reads and writes article progress, body text and source fields
 * through MetaDataHelper. Only progress is cached in memory. A read fills the cache on a miss,
 * updateArticle writes the table and then the cache, and refreshProgress overwrites an entry from
 * the table. Body text and source fields always go straight to the table.
 */
package com.iflytek.readassistant.biz.data.list;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.cache.helper.DataHelperProvider;
import com.iflytek.readassistant.biz.data.cache.helper.MetaDataHelper;
import com.iflytek.readassistant.route.common.entities.Article;

import java.util.HashMap;
import java.util.Map;

/**
 * 文章播放进度与正文：按文章id保存在文章元数据表中，进度在内存中缓存
 */
public final class ReadProgressManager {

    /**
     * 文章来源统计值，没有记录时的默认值
     */
    private static final int DEFAULT_RESULT_FROM = 4;

    /**
     * volatile lets the double-checked getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile ReadProgressManager instance;

    /**
     * Guarded by the object lock; every method that touches it is synchronized.
     */
    private final Map<String, Double> progressCache = new HashMap<>();

    private ReadProgressManager() {
    }

    public static ReadProgressManager getInstance() {
        if (instance == null) {
            synchronized (ReadProgressManager.class) {
                if (instance == null) {
                    instance = new ReadProgressManager();
                }
            }
        }
        return instance;
    }

    private static MetaDataHelper helper() {
        return DataHelperProvider.getMetaDataHelper(ReadAssistantApp.getAppContext());
    }

    /**
     * 播放进度，0到1；没有记录时为0
     */
    public synchronized double getProgress(String id) {
        if (TextUtils.isEmpty(id)) {
            return 0;
        }
        Double progress = progressCache.get(id);
        // A miss loads from the table once, and later calls return the cached value until
        // refreshProgress or updateArticle replaces it.
        if (progress == null) {
            progress = helper().queryProgress(id);
            progressCache.put(id, progress);
        }
        return progress;
    }

    /**
     * 从数据库重新读取进度
     */
    public synchronized void refreshProgress(String id) {
        if (!TextUtils.isEmpty(id)) {
            progressCache.put(id, helper().queryProgress(id));
        }
    }

    /**
     * 已播完
     */
    public boolean isFinished(String id) {
        return getProgress(id) >= 1.0;
    }

    /**
     * 播过但未播完
     */
    public boolean hasReadProgress(String id) {
        double progress = getProgress(id);
        // Example: 0.4 counts as in progress; 0 matches neither this nor isFinished, and 1.0
        // matches only isFinished.
        return progress > 0 && progress < 1.0;
    }

    /**
     * 保存文章的播放进度，文章有正文时一并保存
     */
    public synchronized void updateArticle(Article article) {
        if (article == null || TextUtils.isEmpty(article.getId())) {
            return;
        }
        // Writing the table before the cache keeps the cached value equal to what was stored.
        helper().saveProgress(article.getId(), article.getReadProgress());
        progressCache.put(article.getId(), article.getReadProgress());
        // Empty body text is not written, so a body saved earlier is kept.
        if (!TextUtils.isEmpty(article.getContent())) {
            helper().saveContent(article.getId(), article.getContent());
        }
    }

    public void saveContent(String id, String content) {
        if (!TextUtils.isEmpty(id)) {
            helper().saveContent(id, content);
        }
    }

    /**
     * 已保存的正文，没有时为null
     */
    public String getContentById(String id) {
        return TextUtils.isEmpty(id) ? null : helper().queryContent(id);
    }

    /**
     * 文章的来源页面，没有记录时为null
     */
    public String querySourcePage(String id) {
        return TextUtils.isEmpty(id) ? null : helper().querySourcePage(id);
    }

    /**
     * 文章的结果来源，没有记录时为4
     */
    public int queryResultFrom(String id) {
        return TextUtils.isEmpty(id) ? DEFAULT_RESULT_FROM : helper().queryResultFrom(id, DEFAULT_RESULT_FROM);
    }
}
