/*
 * Tracks reading progress per article key and limits how often it is written. recordOpen adds the
 * item to DocumentHistory and remembers its current progress. updateProgress writes to
 * DocumentHistory and the play list store only when progress has moved at least SAVE_STEP from the
 * last written value, or has reached 1.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.record;

import com.iflytek.readassistant.biz.broadcast.model.document.history.DocumentHistory;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.playlist.impl.PlayListStoreFactory;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.route.common.entities.Article;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放记录：打开的文章记入最近播报；朗读进度每变化1%（或读完）保存一次到最近播报和朗读列表存储
 */
public final class PlayRecordManager {

    /**
     * One percent, given progress as a fraction where 1 means finished.
     */
    private static final double SAVE_STEP = 0.01;

    private static volatile PlayRecordManager instance;

    // 文章id -> 最近保存的进度
    private final Map<String, Double> savedProgress = new HashMap<String, Double>();

    private PlayRecordManager() {
    }

    public static PlayRecordManager getInstance() {
        if (instance == null) {
            synchronized (PlayRecordManager.class) {
                if (instance == null) {
                    instance = new PlayRecordManager();
                }
            }
        }
        return instance;
    }

    /**
     * 记录打开一篇文章
     */
    public void recordOpen(PlayListItem item) {
        // item must not be null; its keyId becomes the key for the write threshold.
        DocumentHistory.getInstance().add(item);
        Article article = item.getMetaData();
        if (article != null) {
            savedProgress.put(item.getKeyId(), article.getReadProgress());
        }
    }

    /**
     * 记录文章的朗读进度（取自文章）
     */
    public void updateProgress(PlayListItem item) {
        Article article = item.getMetaData();
        if (article == null) {
            return;
        }
        double progress = article.getReadProgress();
        Double last = savedProgress.get(item.getKeyId());
        // E.g. with last 0.30, 0.305 is skipped and 0.31 is saved. A value of 1 is always saved,
        // so finishing is recorded even within one step. With no entry yet, the first update
        // always saves.
        if (last != null && Math.abs(progress - last) < SAVE_STEP && progress < 1) {
            return;
        }
        savedProgress.put(item.getKeyId(), progress);
        DocumentHistory.getInstance().updateProgress(item);
        // update only replaces an entry already in the store, so articles that were never saved
        // are not added here.
        PlayListStoreFactory.getStore().update(item);
    }
}
