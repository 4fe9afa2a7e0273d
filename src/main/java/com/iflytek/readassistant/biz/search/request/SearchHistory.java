/*
 * Persists one keyword history in settings: every read and every change goes through load, which
 * parses the stored JSON array, and changes are written back whole by save. The public methods are
 * synchronized, so a load, change and save sequence on one instance is never interleaved with
 * another on the same instance.
 */
package com.iflytek.readassistant.biz.search.request;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.search.ui.recent.Keyword;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 一类搜索的历史关键字：最近的在前，同一关键字只保留一份，最多保留MAX_COUNT个，
 * 以JSON数组存在设置FLYSETTING的settingKey下
 */
public final class SearchHistory {
    private static final String TAG = "SearchHistory";

    /**
     * 最多保留的关键字个数
     */
    static final int MAX_COUNT = 10;

    /**
     * Settings key under which this history's JSON array is stored.
     */
    private final String settingKey;
    private final int mode;

    SearchHistory(String settingKey, int mode) {
        this.settingKey = settingKey;
        this.mode = mode;
    }

    /**
     * 显示模式，见SearchMode
     */
    public int getMode() {
        return mode;
    }

    /**
     * 全部关键字的副本，最近的在前
     */
    public synchronized List<Keyword> getKeywords() {
        return load();
    }

    /**
     * 加入关键字（放到最前）；空关键字不加入
     */
    public synchronized void addKeyword(Keyword keyword) {
        if (keyword == null || TextUtils.isEmpty(keyword.getText())) {
            return;
        }
        List<Keyword> list = load();
        // Removing first keeps a single copy: with [b, a, c], adding an equal a gives [a, b, c],
        // where equality comes from Keyword.equals.
        list.remove(keyword);
        list.add(0, keyword);
        // The oldest entries are dropped, so an 11th keyword pushes out the last one.
        while (list.size() > MAX_COUNT) {
            list.remove(list.size() - 1);
        }
        save(list);
    }

    public synchronized void removeKeyword(Keyword keyword) {
        List<Keyword> list = load();
        // Nothing is written when no equal keyword was present.
        if (list.remove(keyword)) {
            save(list);
        }
    }

    public synchronized void clear() {
        // Removes the key outright, so the next load finds nothing and returns an empty list.
        SettingsManager.getSettings("FLYSETTING").remove(settingKey);
    }

    /**
     * 每次从设置读取，设置被清除后历史也随之清空
     */
    private List<Keyword> load() {
        List<Keyword> keywords = new ArrayList<Keyword>();
        String json = SettingsManager.getSettings("FLYSETTING").getString(settingKey, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                // Unparseable stored text throws here before any keyword is added, so after
                // logging the result is an empty list.
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    String text = array.optString(i);
                    // Empty strings in the array are skipped rather than turned into keywords.
                    if (!TextUtils.isEmpty(text)) {
                        keywords.add(new Keyword(text));
                    }
                }
            } catch (JSONException e) {
                Logger.error(TAG, "load()| bad history " + settingKey, e);
            }
        }
        return keywords;
    }

    private void save(List<Keyword> list) {
        JSONArray array = new JSONArray();
        for (Keyword keyword : list) {
            array.put(keyword.getText());
        }
        SettingsManager.getSettings("FLYSETTING").putString(settingKey, array.toString());
    }
}
