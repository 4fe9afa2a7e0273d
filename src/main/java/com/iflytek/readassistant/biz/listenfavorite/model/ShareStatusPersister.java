/*
 * Runnable posted onto the main-thread handler by RedDotManager.persistShareStatus().
 */
package com.iflytek.readassistant.biz.listenfavorite.model;

import android.text.TextUtils;

import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Iterator;

import org.json.JSONArray;

/**
 * Writes the current id set as a JSON array string. RedDotManager reads it back under the same key
 * in loadArticleShareStatusMap().
 */
final class ShareStatusPersister implements Runnable {
    final RedDotManager rdc;

    ShareStatusPersister(RedDotManager manager) {
        this.rdc = manager;
    }

    @Override
    public final void run() {
        JSONArray jsonArray = null;
        Logger.debug("RedDotManager", "persistent()");
        // The snapshot and the write both happen under the map's lock, so no id can be added or
        // removed between them.
        synchronized (this.rdc.shareStatusArticles) {
            JSONArray jsonArray2 = new JSONArray();
            Iterator<String> iterator = this.rdc.shareStatusArticles.keySet().iterator();
            while (true) {
                jsonArray = jsonArray2;
                if (!iterator.hasNext()) {
                    break;
                }
                String articleId = iterator.next();
                // Empty ids are skipped; an empty map writes "[]", which loads back as an empty
                // set.
                if (!TextUtils.isEmpty(articleId)) {
                    jsonArray2.put(articleId);
                }
            }
            // The key equals RedDotManager's KEY_SHARE_STATUS_CHANGED_ARTICLES, and the whole
            // value is replaced on each run.
            SettingsManager.getSettings("FLYSETTING").putString("com.iflytek.readassistant.listenreader.KEY_SHARE_STATUS_CHANGED_ARTICLES", jsonArray.toString());
        }
    }
}
