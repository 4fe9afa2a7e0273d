/*
 * Holds the followed source objects in an in-memory list. The list is read from settings as JSON
 * once, when the singleton is built, and rewritten in full after every change that alters it.
 * Every public method is synchronized on the instance, and reads return copies, so callers cannot
 * change the held list. Duplicates are judged by ArticleSourceInfo's equals, and order is
 * insertion order.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户订阅的订阅源列表：内存中一份，同时以JSON存在设置中，重启后仍可用
 */
public final class UserSubscriptionCache {
    private static final String TAG = "UserSubscriptionCache";
    private static final String KEY_SUBSCRIPTIONS =
            "com.iflytek.readassistant.listenreader.KEY_USER_SUBSCRIPTIONS";

    private static volatile UserSubscriptionCache instance;

    private final Gson gson = new Gson();
    private final List<ArticleSourceInfo> subscriptions = new ArrayList<>();

    private UserSubscriptionCache() {
        load();
    }

    public static UserSubscriptionCache getInstance() {
        if (instance == null) {
            synchronized (UserSubscriptionCache.class) {
                if (instance == null) {
                    instance = new UserSubscriptionCache();
                }
            }
        }
        return instance;
    }

    /**
     * 订阅源列表的副本，按订阅先后排列
     */
    public synchronized List<ArticleSourceInfo> getSubscriptions() {
        // Returns a new list on each call, so iterating it is unaffected by later changes; the
        // ArticleSourceInfo objects inside are still shared.
        return new ArrayList<>(subscriptions);
    }

    /**
     * 用服务端的订阅列表替换本地的
     */
    public synchronized void setSubscriptions(List<ArticleSourceInfo> list) {
        subscriptions.clear();
        if (list != null) {
            for (ArticleSourceInfo info : list) {
                // Null entries and repeats are dropped and the first occurrence is kept, so [A,
                // null, A, B] becomes [A, B].
                if (info != null && !subscriptions.contains(info)) {
                    subscriptions.add(info);
                }
            }
        }
        // Saves even when the list is null, which stores an empty JSON array.
        save();
    }

    /**
     * 加入一个订阅源，已在列表中时不变
     */
    public synchronized void add(ArticleSourceInfo info) {
        if (info == null || subscriptions.contains(info)) {
            return;
        }
        subscriptions.add(info);
        save();
    }

    public synchronized void remove(ArticleSourceInfo info) {
        if (info != null && subscriptions.remove(info)) {
            save();
        }
    }

    /**
     * 按名称查找订阅源，没有时为null
     */
    public synchronized ArticleSourceInfo findByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (ArticleSourceInfo info : subscriptions) {
            // The first match wins. Names are compared exactly, and a source with a null name
            // never matches.
            if (name.equals(info.getName())) {
                return info;
            }
        }
        return null;
    }

    private void load() {
        String json = SettingsManager.getSettings("FLYSETTING").getString(KEY_SUBSCRIPTIONS, null);
        // When nothing is saved, the list stays empty.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            List<ArticleSourceInfo> list = gson.fromJson(json, new TypeToken<List<ArticleSourceInfo>>() {
            }.getType());
            if (list != null) {
                // Entries are added as stored, without the null and duplicate filtering that
                // setSubscriptions applies.
                subscriptions.addAll(list);
            }
        } catch (JsonParseException e) {
            // Unreadable JSON is logged and the list stays empty; the bad value remains in
            // settings until the next save overwrites it.
            Logger.e(TAG, "load()| cache broken", e);
        }
    }

    private void save() {
        SettingsManager.getSettings("FLYSETTING").putString(KEY_SUBSCRIPTIONS, gson.toJson(subscriptions));
    }
}
