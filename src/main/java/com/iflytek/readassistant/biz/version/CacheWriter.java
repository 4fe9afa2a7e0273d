/*
 * Writes the auto-check VersionInfo from the manager's in-memory cache into preferences as JSON
 * under AUTO_UPDATECACHE, so the VersionDataManager constructor can reload it on the next start;
 * VersionCallback runs it on the thread pool after caching an update.
 */
package com.iflytek.readassistant.biz.version;

import com.iflytek.readassistant.biz.version.model.CheckType;
import com.iflytek.readassistant.biz.version.model.VersionInfo;

import org.json.JSONObject;

final class CacheWriter implements Runnable {
    final VersionDataManager manager;

    CacheWriter(VersionDataManager versionDataManager) {
        manager = versionDataManager;
    }
    @Override
    public final void run() {
        // Only the auto entry is persisted, so a result cached under manual stays in memory alone.
        if (manager.versionCache.containsKey(CheckType.auto)) {
            VersionInfo versionInfo = manager.versionCache.get(CheckType.auto);

            JSONObject saveData = versionInfo.toJson();
            // If toJson yields null nothing is written, and any string saved earlier stays in
            // place.
            if (saveData != null) {
                manager.preferences.putString("AUTO_UPDATECACHE",
                        saveData.toString());
            }
        }
    }
}
