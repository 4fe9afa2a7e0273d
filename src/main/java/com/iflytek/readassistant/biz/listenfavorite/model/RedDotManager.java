/*
 * Keeps three red-dot flags (my documents, favorites, share) as booleans in the "FLYSETTING"
 * settings, and keeps in memory the ids of articles whose share status changed. It posts a
 * DocumentChangedEvent on the RED_DOT channel when listeners should re-read them. The singleton
 * loads the persisted ids when built and listens on the ACCOUNT channel, where a login change
 * wipes the flags, the fetch time and the ids. requestShareRedDot() asks the server for changes
 * since the stored fetch time; ShareStatusCallback fills in the ids and flags, and
 * ShareStatusPersister writes the ids back through the main-thread handler. Every read and write
 * of shareStatusArticles synchronizes on the map itself.
 */
package com.iflytek.readassistant.biz.listenfavorite.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.DocumentChangedEvent;
import com.iflytek.readassistant.biz.listenfavorite.model.share.ShareStatusRequester;
import com.iflytek.readassistant.biz.session.user.LoginChangedEvent;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class RedDotManager {

    /**
     * Instance field initializers run before this body, so shareStatusArticles already exists here
     * even though it is declared further down. Ids are loaded before registration, so
     * onEventMainThread only ever sees a map that has been filled.
     */
    private RedDotManager() {

        // 加载所有状态变化的文章列表
        loadArticleShareStatusMap();

        EventBusHelper.register(this, EventBusChannel.ACCOUNT);
    }

    /**
     * volatile lets the double-checked locking in getInstance() publish a fully built manager to
     * other threads.
     */
    private static volatile RedDotManager instance = null;

    public static RedDotManager getInstance() {
        if (instance == null) {
            synchronized (RedDotManager.class) {
                if (instance == null) {
                    instance = new RedDotManager();
                }
            }
        }
        return instance;
    }

    private static final String TAG = "RedDotManager";

    private static final String KEY_NEED_SHOW_MY_DOCUMENT_RED_DOT = "com.iflytek.readassistant.listenreader.KEY_NEED_SHOW_MY_DOCUMENT_RED_DOT";
    private static final String KEY_NEED_SHOW_FAVORITE_RED_DOT = "com.iflytek.readassistant.listenreader.KEY_NEED_SHOW_FAVORITE_RED_DOT";
    private static final String KEY_NEED_SHOW_SHARE_RED_DOT = "com.iflytek.readassistant.listenreader.KEY_NEED_SHOW_SHARE_RED_DOT";
    /**
     * Epoch milliseconds of the last fetch that returned changes; it is 0 when never fetched or
     * after a login change.
     */
    private static final String KEY_LAST_GET_RED_DOT_TIME = "com.iflytek.readassistant.listenreader.KEY_LAST_GET_RED_DOT_TIME";
    /**
     * JSON array string of changed article ids, such as ["a1","a2"].
     */
    private static final String KEY_SHARE_STATUS_CHANGED_ARTICLES = "com.iflytek.readassistant.listenreader.KEY_SHARE_STATUS_CHANGED_ARTICLES";

    /**
     * The event carries no data; listeners re-query needShow*() and needShowRedDot().
     */
    public static void notifyRedDotChanged() {
        Logger.debug(TAG, "notifyRedDotChanged()");
        EventBusHelper.getBus(EventBusChannel.RED_DOT).post(new DocumentChangedEvent());
    }

    public static boolean needShowMyDocumentRedDot() {
        return SettingsManager.getSettings("FLYSETTING").getBoolean(KEY_NEED_SHOW_MY_DOCUMENT_RED_DOT,
                false);
    }

    public static boolean needShowFavoriteRedDot() {
        return SettingsManager.getSettings("FLYSETTING").getBoolean(KEY_NEED_SHOW_FAVORITE_RED_DOT,
                false);
    }

    public static boolean needShowShareRedDot() {
        return SettingsManager.getSettings("FLYSETTING").getBoolean(KEY_NEED_SHOW_SHARE_RED_DOT,
                false);
    }

    /**
     * Clearing only writes false and posts no event, so callers that need a refresh call
     * notifyRedDotChanged() themselves.
     */
    public static void clearMyDocumentRedDot() {
        Logger.debug(TAG, "clearMyDocumentRedDot()");
        RedDotManager.setNeedShowMyDocumentRedDot(false);
    }

    public static void clearFavoriteRedDot() {
        Logger.debug(TAG, "clearFavoriteRedDot()");
        RedDotManager.setNeedShowFavoriteRedDot(false);
    }

    public static void clearShareRedDot() {
        Logger.debug(TAG, "clearShareRedDot()");
        RedDotManager.setNeedShowShareRedDot(false);
    }

    public static void setNeedShowMyDocumentRedDot(boolean is) {
        Logger.debug(TAG, "setNeedShowMyDocumentRedDot() is = " + is);
        SettingsManager.getSettings("FLYSETTING").putBoolean(KEY_NEED_SHOW_MY_DOCUMENT_RED_DOT, is);
    }

    public static void setNeedShowFavoriteRedDot(boolean is) {
        Logger.debug(TAG, "setNeedShowShowFavoriteRedDot() is = " + is);
        SettingsManager.getSettings("FLYSETTING").putBoolean(KEY_NEED_SHOW_FAVORITE_RED_DOT, is);
    }

    public static void setNeedShowShareRedDot(boolean is) {
        Logger.debug(TAG, "setNeedShowShowShareRedDot() is = " + is);
        SettingsManager.getSettings("FLYSETTING").putBoolean(KEY_NEED_SHOW_SHARE_RED_DOT, is);
    }

    /**
     * On every change of user, every flag and id is cleared and listeners are notified. When
     * logged in, a fetch is then attempted.
     */
    public void onEventMainThread(RouteEvent event) {
        // Only login changes are handled; other RouteEvents on the channel are ignored.
        if(event instanceof LoginChangedEvent) {
            // 切换用户，全部清空
            RedDotManager.clearMyDocumentRedDot();
            RedDotManager.clearShareRedDot();
            RedDotManager.clearFavoriteRedDot();

            // Resetting the time to 0 makes the next request start from 0 instead of from the
            // previous user's last fetch.
            SettingsManager.getSettings("FLYSETTING").putLong(KEY_LAST_GET_RED_DOT_TIME, 0);
            // 所有状态变化的文章以及持久化内容一并清空
            synchronized (shareStatusArticles) {
                shareStatusArticles.clear();
            }
            // The persisted copy is dropped too, so a restart does not reload the previous user's
            // ids.
            SettingsManager.getSettings("FLYSETTING").putString(KEY_SHARE_STATUS_CHANGED_ARTICLES, null);
            // 通知变化
            notifyRedDotChanged();
            // Anonymous users get the cleared state but no fetch.
            if(!LoginManager.getInstance().isAnonymous()) {
                // 尝试拉取
                requestShareRedDot();
            }
        }
    }

    /**
     * 请求后台，判断是否有新的更新，如果有，直接展示小红点
     */
    public final void requestShareRedDot() {
        Logger.debug(TAG, "requestShareRedDot()");
        // Without network the request is skipped, and no flag, id or time changes.
        if(!NetworkUtils.isNetworkAvailable()) {
            Logger.debug(TAG, "requestShareRedDot() network is not available, return");
            return;
        }
        long lastGetRedDotTime = SettingsManager.getSettings("FLYSETTING").getLong
                (KEY_LAST_GET_RED_DOT_TIME, 0l);
        ShareStatusRequester requester = new ShareStatusRequester();
        // The callback keeps this manager so it can reach shareStatusArticles; results are applied
        // in ShareStatusCallback.onResult().
        requester.request(lastGetRedDotTime, new ShareStatusCallback(this));
    }

    // 所有状态变化的文章id，用于列表中标识状态变化
    final Map<String, String> shareStatusArticles = new HashMap<>();

    /**
     * 持久化分享的变化内容
     */
    final void persistShareStatus() {
        // The write runs later on the main thread and snapshots the map at that moment, so several
        // posts in a row each write the latest state.
        MainThread.getHandler().post(new ShareStatusPersister(this));
    }

    private void loadArticleShareStatusMap() {
        String articleIdsStr = SettingsManager.getSettings("FLYSETTING").getString
                (KEY_SHARE_STATUS_CHANGED_ARTICLES, "[]");
        try {
            JSONArray array = null;
            synchronized (shareStatusArticles) {
                shareStatusArticles.clear();
                // Parsing happens after clear(), so malformed JSON leaves the map empty and only
                // logs the error.
                array = new JSONArray(articleIdsStr);
                for (int i = 0; i < array.length(); i++) {
                    String articleId = array.optString(i);
                    // Empty entries are dropped: ["a","","b"] loads as {a, b}.
                    if (!TextUtils.isEmpty(articleId)) {
                        // Key and value are the same id, so the map serves as a set.
                        shareStatusArticles.put(articleId, articleId);
                    }
                }
            }
        } catch (JSONException e) {
            Logger.error(TAG, "loadArticleShareStatusMap()", e);
        }
    }

    /**
     * 清除article的share状态标记
     */
    public final void removeShareStatus(String... articleIds) {
        Logger.debug(TAG, "removeShareStatus() articleIds = " + articleIds);
        synchronized (shareStatusArticles) {
            boolean changed = false;
            for (int i = 0; i < articleIds.length; i++) {
                String articleId = articleIds[i];
                // Persistence is scheduled only if some id was present. Removing ("x","y") when
                // only "y" is stored drops y and persists once, while removing only unknown ids
                // writes nothing. No red-dot event is posted.
                if (shareStatusArticles.containsKey(articleId)) {
                    shareStatusArticles.remove(articleId);
                    changed = true;
                }
            }
            if(changed) {
                // 状态变化，刷新
                persistShareStatus();
            }
        }
    }

    /**
     * 是否需要展示小红点
     */
    public final boolean needShowRedDot(String articleId) {
        Logger.debug(TAG, "needShowRedDot() articleId = " + articleId);
        boolean needShow = false;
        // Null or empty ids return false without taking the lock.
        if(TextUtils.isEmpty(articleId)) {
            return false;
        }
        synchronized (shareStatusArticles) {
            if(shareStatusArticles.get(articleId) != null) {
                //存在分享状态标记，需要展示小红点
                needShow = true;
            }
        }
        return needShow;
    }
}
