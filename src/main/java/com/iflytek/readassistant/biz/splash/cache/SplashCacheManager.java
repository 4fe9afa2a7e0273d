/*
 * Keeps the last usable splash-screen record in the "FLYSETTING" settings under one key. When the
 * network is up, refreshSplash runs a SplashUidCallback through TaskRunner.runWithUid, with this
 * manager as the callback. An empty result list clears the key, and an entry without an image URL
 * is ignored. A usable entry is handed to a SplashSaveTask posted on the main thread.
 * SplashImageTarget writes the same key, and getCachedSplash reads it back as JSON.
 */
package com.iflytek.readassistant.biz.splash.cache;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.model.SplashInfo;
import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.readassistant.route.common.entities.ArticleImageInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.List;

/**
 * 开屏图缓存管理类
 */
public class SplashCacheManager implements Callback {
    private static final String TAG = "SplashCacheManager";

    // 开屏图缓存的key
    private static final String KEY_SPLASH_CACHE = "com.iflytek.readassistant.listenreader.KEY_SPLASH_CACHE";

    // 单例
    private volatile static SplashCacheManager instance = null;

    /**
     * 私有化构造函数
     */
    private SplashCacheManager() {

    }

    /**
     * 获取默认开屏资讯数据请求管理器实例
     */
    public static SplashCacheManager getInstance() {
        // Double-checked locking. The volatile field makes threads that skip the lock see a fully
        // built instance.
        if (instance == null) {
            synchronized (SplashCacheManager.class) {
                if (instance == null) {
                    instance = new SplashCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取缓存的开屏图数据
     */
    public static SplashInfo getCachedSplash() {
        // Deserializes whatever JSON is under the key; after an empty-result refresh, the stored
        // string is null.
        return JsonUtils.fromJson(
                SettingsManager.getSettings("FLYSETTING").getString(KEY_SPLASH_CACHE),
                SplashInfo.class);
    }

    public final void refreshSplash() {
        Logger.d(TAG, "refreshSplash()");
        // Without a network, the cache is left as it is.
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.d(TAG, "refreshSplash() no network, ignore");
            return;
        }

        SplashRequestHelper requestHelper = new SplashRequestHelper();
        Logger.d("SplashRequestHelper", "sendRequest()");
        // The request is sent only after the uid step succeeds, with this manager as the parser's
        // callback. A uid failure is reported to onError.
        TaskRunner.runWithUid(new SplashUidCallback(requestHelper, this));
    }

    @Override
    public final void onResult(Object result, long requestId) {
        // Unchecked cast: the result is the List built by SplashResponseParser.
        List splashInfoList = (List) result;
        Logger.d(TAG, "onResult() splashInfoList = " + splashInfoList);
        if (CollectionUtils.isEmpty(splashInfoList)) {
            Logger.d(TAG, "onResult() splashInfoList is empty, clear splash cache");
            // An empty response means no splash is offered, so the stored record is removed rather
            // than kept.
            SettingsManager.getSettings("FLYSETTING").putString(KEY_SPLASH_CACHE, null);
            return;
        }

        // Only the first entry is read, which matches the parser adding at most one.
        SplashInfo splashInfo = (SplashInfo) splashInfoList.get(0);
        // For a null entry, and below for a missing image URL, the method returns without touching
        // the cache, so any earlier record stays.
        if(splashInfo == null) {
            Logger.d(TAG, "onResult() splashInfo is illegal, ignore");
            return;
        }

        ArticleImageInfo imageArticleInfo = splashInfo.getImageData();
        if(imageArticleInfo == null || TextUtils.isEmpty(imageArticleInfo.getUrl())) {
            Logger.d(TAG, "onResult() splashInfo has illegal imageData, ignore");
            return;
        }

        // 保存原始数据
        MainThread.getHandler().post(new SplashSaveTask(this, imageArticleInfo, splashInfo));
    }

    @Override
    public final void onError(String errorId, String errorMsg, long requestId) {
        // Errors are only logged, and the cache stays unchanged.
        Logger.d(TAG, "onError() errCode = " + errorId + ", errDetail = "
                + errorMsg);
    }
}
