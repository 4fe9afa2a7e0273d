/*
 * Stores copy-to-read settings in one shared Preferences store: whether copied links are read,
 * whether copied text is read, and a minimum-length limit for text. The two boolean getters run a
 * one-time migration from the old on/off key and mode key when their new key is absent. The limit
 * getter replaces any stored value outside 0, 10, 50 and 100 with 10 and writes it back. The
 * setters write straight through.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.ys.core.settings.Preferences;
import com.iflytek.ys.core.settings.SettingsManager;

/**
 * 复制朗读相关设置的存取
 */
public final class CopyReadPrefs {

    /**
     * Fetched once when the class loads and shared by all accessors.
     */
    private static Preferences settings = SettingsManager.getSettings("FLYSETTING");

    /**
     * 是否朗读复制的链接
     */
    public static boolean isReadCopyLink() {
        // Every branch of migrateLegacySettings writes both new keys, so after the first read this
        // check skips the migration and the default of true is not reached.
        if (!settings.contains("com.iflytek.readassistant.listenreader.KEY_READ_COPY_LINK")) {
            migrateLegacySettings();
        }
        return settings.getBoolean("com.iflytek.readassistant.listenreader.KEY_READ_COPY_LINK", true);
    }

    public static void setReadCopyLink(boolean visible) {
        settings.putBoolean("com.iflytek.readassistant.listenreader.KEY_READ_COPY_LINK", visible);
    }

    /**
     * 是否朗读复制的文本
     */
    public static boolean isReadCopyText() {
        if (!settings.contains("com.iflytek.readassistant.listenreader.KEY_READ_COPY_TEXT")) {
            migrateLegacySettings();
        }
        return settings.getBoolean("com.iflytek.readassistant.listenreader.KEY_READ_COPY_TEXT", true);
    }

    public static void setReadCopyText(boolean visible) {
        settings.putBoolean("com.iflytek.readassistant.listenreader.KEY_READ_COPY_TEXT", visible);
    }

    /**
     * For example, an old "on" setting with mode "read_url" becomes link true and text false, and
     * an old "off" setting becomes both false. Without any old key, both become true. When an old
     * key exists, both old keys are removed afterwards.
     */
    private static void migrateLegacySettings() {
        if (!settings.contains("com.iflytek.readassistant.listenreader.KEY_OPEN_COPY_READ")) {
            settings.putBoolean("com.iflytek.readassistant.listenreader.KEY_READ_COPY_LINK", true);
            settings.putBoolean("com.iflytek.readassistant.listenreader.KEY_READ_COPY_TEXT", true);
        } else {
            if (settings.getBoolean("com.iflytek.readassistant.listenreader.KEY_OPEN_COPY_READ")) {
                // A missing mode reads as "read_all", which falls to the final branch and enables
                // both.
                String copyReadMode = SettingsManager.getSettings("FLYSETTING").getString
                        ("com.iflytek.readassistant.listenreader.KEY_COPY_READ_MODE", "read_all");

                if ("read_text".equals(copyReadMode)) {
                    settings.putBoolean("com.iflytek.readassistant.listenreader.KEY_READ_COPY_LINK", false);
                    settings.putBoolean("com.iflytek.readassistant.listenreader.KEY_READ_COPY_TEXT", true);
                } else if ("read_url".equals(copyReadMode)) {
                    settings.putBoolean("com.iflytek.readassistant.listenreader.KEY_READ_COPY_LINK", true);
                    settings.putBoolean("com.iflytek.readassistant.listenreader.KEY_READ_COPY_TEXT", false);
                } else {
                    settings.putBoolean("com.iflytek.readassistant.listenreader.KEY_READ_COPY_LINK", true);
                    settings.putBoolean("com.iflytek.readassistant.listenreader.KEY_READ_COPY_TEXT", true);
                }
            } else {
                //老版本关闭状态，保留setting新版本关
                settings.putBoolean("com.iflytek.readassistant.listenreader.KEY_READ_COPY_LINK", false);
                settings.putBoolean("com.iflytek.readassistant.listenreader.KEY_READ_COPY_TEXT", false);
            }
            //移除老的配置
            settings.remove("com.iflytek.readassistant.listenreader.KEY_OPEN_COPY_READ");
            settings.remove("com.iflytek.readassistant.listenreader.KEY_COPY_READ_MODE");
        }
    }

    /**
     * 复制文本长度阈值
     */
    public static int getCopyTextLimit() {
        int defaultValue = 10;
        // For example, a stored 30 is replaced by 10, which is saved and returned; a stored 50 is
        // returned unchanged.
        int value = settings.getInt("com.iflytek.readassistant.listenreader.KEY_COPY_TEXT_LIMIT", defaultValue);

        //value有且只有0,10,50,100合法,否则恢复到默认值
        if (value != 0 && value != 10 && value != 50 && value != 100) {
            value = defaultValue;
            setCopyTextLimit(value);
        }

        return value;
    }

    public static void setCopyTextLimit(int value) {
        //value有且只有0,10,50,100合法
        switch (value) {
            case 0:
            case 10:
            case 50:
            case 100:
                settings.putInt("com.iflytek.readassistant.listenreader.KEY_COPY_TEXT_LIMIT", value);
        }
    }
}
