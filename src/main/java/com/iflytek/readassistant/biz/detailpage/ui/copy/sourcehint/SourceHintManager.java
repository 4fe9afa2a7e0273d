/*
 * Keeps two values in the FLYSETTING settings: a flag set once the user went to look at a site
 * from the hint, and a newline-joined set of site ids already hinted. canShowHint reads, adds and
 * writes back in one synchronized call, so two callers cannot both get true for the same id.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy.sourcehint;

import android.text.TextUtils;

import com.iflytek.ys.core.settings.SettingsManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 复制朗读后“能直接朗读的网站”提示的记录（设置FLYSETTING）：每个网站只提示一次；
 * 用户从提示去看过网站后不再提示
 */
public final class SourceHintManager {
    /**
     * Stores ids joined by newline; order is not kept because they pass through a HashSet.
     */
    private static final String KEY_HINT_SITES = "com.iflytek.readassistant.listenreader.KEY_COPY_READ_SOURCE_HINT_SITES";
    private static final String KEY_HINT_SHOWN = "com.iflytek.readassistant.listenreader.KEY_COPY_READ_SOURCE_HINT_SHOWN";
    private static final SourceHintManager INSTANCE = new SourceHintManager();

    private SourceHintManager() {
    }

    public static SourceHintManager getInstance() {
        return INSTANCE;
    }

    /**
     * 用户是否已从提示去看过网站
     */
    public boolean isHintShown() {
        return SettingsManager.getSettings("FLYSETTING").getBoolean(KEY_HINT_SHOWN, false);
    }

    void setHintShown() {
        SettingsManager.getSettings("FLYSETTING").putBoolean(KEY_HINT_SHOWN, true);
    }

    /**
     * 网站siteId是否还能提示；能提示时记下该网站，之后不再提示它。id为空时不提示
     */
    public synchronized boolean canShowHint(String siteId) {
        // An empty id returns false and stores nothing.
        if (TextUtils.isEmpty(siteId)) {
            return false;
        }
        String saved = SettingsManager.getSettings("FLYSETTING").getString(KEY_HINT_SITES, "");
        Set<String> sites = new HashSet<String>();
        if (!TextUtils.isEmpty(saved)) {
            // If "a\nb" is saved and siteId is "c", the set becomes {a,b,c}, is written back, and
            // true is returned.
            sites.addAll(Arrays.asList(saved.split("\n")));
        }
        // A repeated id, such as "a" in that example, returns false with no write.
        if (!sites.add(siteId)) {
            return false;
        }
        SettingsManager.getSettings("FLYSETTING").putString(KEY_HINT_SITES, TextUtils.join("\n", sites));
        return true;
    }
}
