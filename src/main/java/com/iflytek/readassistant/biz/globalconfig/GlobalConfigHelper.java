/*
 * Reads global configuration values from the "FLYSETTING" settings store and limits fetching new
 * values from the server to once per calendar day. Each value is stored under its param name
 * followed by ".GLOBAL_CONFIG"; getConfigWithMigration reads that key, falls back to an older key
 * and moves any value it finds there. checkAndRequest sends a GlobalConfigRequester whose listener
 * adapter calls saveLastUpdateTime on success, and that saved time is what later calls compare
 * with today. The time is loaded once, when the single instance is constructed.
 */
package com.iflytek.readassistant.biz.globalconfig;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

public class GlobalConfigHelper {

    private static GlobalConfigHelper instance = null;
    /**
     * Time of the last successful fetch in epoch milliseconds; 0 means it has never succeeded, and
     * DateUtils.isToday treats that as not today.
     */
    private long lastUpdateTime = 0L;

    private GlobalConfigHelper() {
        loadLastUpdateTime();
    }

    public static GlobalConfigHelper getInstance() {
        if (instance == null) {
            synchronized (GlobalConfigHelper.class) {
                if (instance == null) {
                    instance = new GlobalConfigHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 获取全局配置，通过传入key取出全局配置的值。</br>
     * 若当前key值无内容，则回退至{@param upgradeKey}，若仍无内容，则返回默认值{@param defaultStr}。
     */
    public static String getConfigWithMigration(String key, String upgradeKey, String defaultStr) {
        /*
         * 取数据，若为空，则回退一个版本，向上兼容
         * 如果真的取不到，则使用默认值
         */
        String config = null;
        // A null or empty key skips every lookup and returns defaultStr unchanged.
        if (!TextUtils.isEmpty(key)) {
            // The key is trimmed before the suffix is added, so " theme " becomes
            // "theme.GLOBAL_CONFIG", the same form SaveGlobalConfigTask writes.
            String realKey = key.trim() + ".GLOBAL_CONFIG";
            config = SettingsManager.getSettings("FLYSETTING")
                    .getString(realKey);
            // The fallback key is read as given, without trimming or the suffix.
            if (config == null && !TextUtils.isEmpty(upgradeKey)) {
                config = SettingsManager.getSettings("FLYSETTING")
                        .getString(upgradeKey);
                if (config != null) {
                    // 迁移数据
                    SettingsManager.getSettings("FLYSETTING").remove(
                            upgradeKey);
                    // The old entry is removed and its value is written under the new key, so the
                    // next read finds it directly and the fallback runs at most once per value.
                    SettingsManager.getSettings("FLYSETTING").putString(
                            realKey, config);
                }
            }
            if (config != null) {
                defaultStr = config;
            }
        }
        return defaultStr;
    }

    /**
     * 检测并尝试更新GlobalConfig。当天同样请求只更新一次。
     */
    public final void checkAndRequest() {
        // The time only moves forward on a successful reply, so after an error the next call on
        // the same day sends the request again. Two calls made before the first reply arrives both
        // send a request.
        if (!DateUtils.isToday(lastUpdateTime)) {
            Logger.info("GlobalConfigHelper", "checkGlobalConfig() request global config today");
            GlobalConfigRequester globalConfigRequester = new GlobalConfigRequester();
            globalConfigRequester.setListener(new GlobalConfigListenerAdapter(this));
            globalConfigRequester.sendRequest();
        } else {
            Logger.debug("GlobalConfigHelper", "checkGlobalConfig today has requested, ignore");
        }
    }

    private synchronized void loadLastUpdateTime() {
        lastUpdateTime = SettingsManager.getSettings("FLYSETTING")
                .getLong("LAST_UPDATE_GLOBAL_CONFIG_TIME",0L);
        // A saved time later than now is reset to now, which makes isToday true and skips today's
        // fetch instead of keeping a future date.
        if (lastUpdateTime > System.currentTimeMillis()) {
            Logger.debug("GlobalConfigHelper", "lastCheckGlobalConfigTime date error,reset to now.");
            lastUpdateTime = System.currentTimeMillis();
        }
    }

    /**
     * 更新最后更新时间。
     */
    final synchronized void saveLastUpdateTime() {
        lastUpdateTime = System.currentTimeMillis();
        SettingsManager.getSettings("FLYSETTING")
                .putLong("LAST_UPDATE_GLOBAL_CONFIG_TIME", lastUpdateTime);
    }
}
