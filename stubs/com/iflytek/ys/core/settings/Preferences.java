/* Stand-in for the maker's shared library (com.iflytek.ys): one settings store, over SharedPreferences. */
package com.iflytek.ys.core.settings;

import android.content.SharedPreferences;

/**
 * 一个配置文件的读写。写入立即对读取可见，落盘在后台完成
 */
public final class Preferences {
    private final SharedPreferences preferences;

    Preferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * 取任意类型的值，没有时返回null
     */
    public Object get(String key) {
        return preferences.getAll().get(key);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * 写入字符串，值为null时删除该项
     */
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
