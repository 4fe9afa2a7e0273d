/* Stand-in for the maker's shared library (com.iflytek.ys): named settings stores on SharedPreferences. */
package com.iflytek.ys.core.settings;

import android.content.Context;

import com.iflytek.ys.core.util.system.ContextHolder;

/**
 * 配置管理。每个名字对应应用的一个SharedPreferences文件（如"FLYSETTING"）
 */
public final class SettingsManager {

    private SettingsManager() {
    }

    /**
     * 获取指定名字的配置
     */
    public static Preferences getSettings(String name) {
        Context context = ContextHolder.getContext();
        return new Preferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
