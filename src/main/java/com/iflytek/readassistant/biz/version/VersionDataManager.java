/*
 * Central entry point for version checks: a lazily created singleton holding the settings store,
 * an in-memory cache of the latest update per check type, and a checking flag shared with
 * VersionCallback and CacheWriter. requestVersion sets the flag and starts a VersionRequest whose
 * callback clears it, caches update results and posts events. While the flag is set, further
 * requests are answered at once with a "request is running" event. At construction a persisted
 * auto result is reloaded unless the installed version has caught up with it, and startDownload
 * hands a URL to the download handler.
 */
package com.iflytek.readassistant.biz.version;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.version.model.CheckType;
import com.iflytek.readassistant.biz.version.model.VersionInfo;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.core.settings.Preferences;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VersionDataManager {

    /**
     * The Context passed on the first getInstance call is the one kept; contexts passed on later
     * calls are ignored.
     */
    private static VersionDataManager getInstance = null;

    public static VersionDataManager getInstance(Context context) {
        if (null == getInstance) {
            synchronized (VersionDataManager.class) {
                if (getInstance == null) {
                    getInstance = new VersionDataManager(context);
                }
            }
        }

        return getInstance;
    }

    Preferences preferences;

    /**
     * save the latest VersionInfo
     */
    ConcurrentHashMap<CheckType, VersionInfo> versionCache;

    /**
     * True from requestVersion until VersionCallback's onVersion or onError clears it.
     */
    AtomicBoolean checking;

    private VersionDownloadHandler downloadHandler;

    private Context context;

    private VersionDataManager(Context context) {
        this.context = context;
        preferences = SettingsManager.getSettings("FLYSETTING");
        versionCache = new ConcurrentHashMap<>();
        checking = new AtomicBoolean(false);

        if (null != preferences && null != versionCache) {
            String cacheData = preferences.getString("AUTO_UPDATECACHE");

            if (!TextUtils.isEmpty(cacheData)) {
                // The saved string is the JSON written by CacheWriter.
                VersionInfo versionInfo = new VersionInfo(cacheData);
                // drop the cached update once the installed version has caught up with it
                if (parseVersionCode(NetworkUtils.getVersionName()) >= parseVersionCode(versionInfo
                        .getUpdateVersion())) {
                    // Clearing the stored string means the next start finds nothing to reload.
                    preferences.putString("AUTO_UPDATECACHE", null);
                } else {
                    versionCache.put(CheckType.auto, versionInfo);
                }
            }
        }

        downloadHandler = new VersionDownloadHandler(this.context);
    }

    /**
     * request new version information
     *
     * @param checkType request type
     */
    public void requestVersion(CheckType checkType) {

        if (Logger.isDebugEnabled()) {
            Logger.debug("VersionDataManager",
                    "checkVersion checkType = " + checkType.toString());
        }

        // The rejection uses code 100002 and the caller's check type; the request already running
        // is unaffected and still posts its own event.
        if (checking.get()) {  // if requesting, notice the request is running.
            Logger.debug("VersionDataManager", "requestVersionUpdate last request is running");
            VersionCheckEvent event = new VersionCheckEvent("100002",
                    "request is running");
            event.setCheckType(checkType);
            EventBusHelper.getBus(EventBusChannel.VERSION_CHECK).post(event);
            return;
        }

        // Set before the request starts because requestVersionUpdate can call back synchronously
        // with error 800001 when there is no network, and that callback clears the flag again.
        checking.set(true);
        VersionRequest request = new VersionRequest(context, new VersionCallback(this, checkType));
        request.requestVersionUpdate(checkType);
    }

    /**
     * get the cached version information
     *
     * @param type auto or manual
     * @return VersionInfo
     */
    public VersionInfo getCachedVersion(CheckType type) {
        // Null is read as auto, matching the default in VersionCallback.
        if (type == null) {
            type = CheckType.auto;
        }
        if (versionCache != null && versionCache.containsKey(type)) {
            return versionCache.get(type);
        }
        return null;
    }

    /**
     * start download version
     *
     * @param url download url
     */
    public void startDownload(String url) {
        // Delegates to the handler created in the constructor, which starts the download and
        // installs the file when it finishes.
        if (null != downloadHandler) {
            downloadHandler.downloadVersion(url);
        }
    }

    /**
     * Uses only the third dot-separated segment as the number: "1.0.1025" gives 1025, "2.3" gives
     * 0 because it has fewer than three segments, and a non-numeric third segment is logged and
     * gives 0.
     */
    private static int parseVersionCode(String version) {
        int versionCode = 0;
        try {
            if (!TextUtils.isEmpty(version)) {
                String[] array = version.split("\\.");
                if (null != array && array.length > 2) {
                    versionCode = Integer.parseInt(array[2]);
                }
            }
        } catch (Exception e) {
            Logger.error("VersionDataManager", "", e);
        }
        return versionCode;
    }
}
