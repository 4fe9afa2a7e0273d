/*
 * Keeps the ids of followed sources as an ordered set without duplicates. The lazily created
 * singleton loads the set once from settings and writes it back as one comma-joined string after
 * each change that alters it. Every reading and mutating method is synchronized on the instance,
 * so the set and its saved copy change together.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import android.text.TextUtils;

import com.iflytek.ys.core.settings.SettingsManager;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 用户订阅的订阅源id（存在设置中，以逗号分隔），判断一个订阅源是否已订阅以它为准
 */
public final class UserSubscribeManager {
    private static final String KEY_SUBSCRIBE_IDS =
            "com.iflytek.readassistant.listenreader.KEY_USER_SUBSCRIBE_IDS";

    private static volatile UserSubscribeManager instance;

    /**
     * LinkedHashSet keeps first-insertion order and drops duplicates. For example,
     * updateSubscribeIds with ["12", "", "12", "7"] leaves {12, 7} and saves "12,7".
     */
    private final Set<String> subscribeIds = new LinkedHashSet<>();

    private UserSubscribeManager() {
        String saved = SettingsManager.getSettings("FLYSETTING").getString(KEY_SUBSCRIBE_IDS, null);
        if (!TextUtils.isEmpty(saved)) {
            // Empty pieces from leading, trailing or doubled commas are skipped, so "12,,7" reads
            // back as {12, 7}.
            for (String id : saved.split(",")) {
                if (!TextUtils.isEmpty(id)) {
                    subscribeIds.add(id);
                }
            }
        }
    }

    public static UserSubscribeManager getInstance() {
        // Double-checked locking; the volatile field makes the fully constructed instance visible
        // to other threads.
        if (instance == null) {
            synchronized (UserSubscribeManager.class) {
                if (instance == null) {
                    instance = new UserSubscribeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 用给定的id替换已订阅的id
     */
    public synchronized void updateSubscribeIds(List<String> ids) {
        subscribeIds.clear();
        if (ids != null) {
            for (String id : ids) {
                if (!TextUtils.isEmpty(id)) {
                    subscribeIds.add(id);
                }
            }
        }
        save();
    }

    public synchronized void addSubscribeId(String id) {
        // save runs only when the set reports a new id, so adding an existing id never rewrites
        // settings; removal follows the same rule.
        if (!TextUtils.isEmpty(id) && subscribeIds.add(id)) {
            save();
        }
    }

    public synchronized void removeSubscribeId(String id) {
        if (id != null && subscribeIds.remove(id)) {
            save();
        }
    }

    public synchronized boolean isSubscribed(String id) {
        return id != null && subscribeIds.contains(id);
    }

    private void save() {
        SettingsManager.getSettings("FLYSETTING").putString(KEY_SUBSCRIBE_IDS, TextUtils.join(",", subscribeIds));
    }
}
