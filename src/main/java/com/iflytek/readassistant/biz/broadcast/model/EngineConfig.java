/*
 * The singleton's constructor loads the last saved config from settings, and update replaces it.
 * parse sets all three fields from one JSON object, using defaults for missing keys, so a partial
 * config also resets the values it leaves out. Getters share update's lock, so readers never see a
 * mix of old and new fields.
 */
package com.iflytek.readassistant.biz.broadcast.model;

import android.text.TextUtils;

import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 朗读引擎配置：服务端下发的JSON，如{"enable_speed_rate":true,"speed_rate_threshold":70,"speed_rate":1.2}，
 * 语速达到阈值时加速朗读。配置保存在设置项中，下次启动沿用
 */
public final class EngineConfig {

    private static final String TAG = "EngineConfig";

    private static final String KEY_ENGINE_CONFIG = "com.iflytek.readassistant.listenreader.KEY_ENGINE_CONFIG";

    private static volatile EngineConfig instance;

    private boolean speedRateEnabled;

    /**
     * Stays 100 until a parsed config sets it.
     */
    private int speedRateThreshold = 100;

    private float speedRate = 1.0F;

    private EngineConfig() {
        parse(SettingsManager.getSettings("FLYSETTING").getString(KEY_ENGINE_CONFIG));
    }

    public static EngineConfig getInstance() {
        if (instance == null) {
            synchronized (EngineConfig.class) {
                if (instance == null) {
                    instance = new EngineConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 应用并保存新下发的配置；无法解析的配置忽略
     */
    public synchronized void update(String config) {
        Logger.d(TAG, "update() config = " + config);
        // The raw string is saved only after it parses, so an unreadable config never replaces the
        // stored one.
        if (parse(config)) {
            SettingsManager.getSettings("FLYSETTING").putString(KEY_ENGINE_CONFIG, config);
        }
    }

    private boolean parse(String config) {
        // Null or empty input changes nothing and returns false.
        if (TextUtils.isEmpty(config)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(config);
            // Missing keys fall back to defaults: {"speed_rate":1.5} turns speed rate off and
            // resets the threshold to 100.
            speedRateEnabled = json.optBoolean("enable_speed_rate", false);
            speedRateThreshold = json.optInt("speed_rate_threshold", 100);
            speedRate = (float) json.optDouble("speed_rate", 1.0);
            return true;
        } catch (JSONException e) {
            Logger.e(TAG, "parse() config not json", e);
            return false;
        }
    }

    public synchronized boolean isSpeedRateEnabled() {
        return speedRateEnabled;
    }

    public synchronized int getSpeedRateThreshold() {
        return speedRateThreshold;
    }

    public synchronized float getSpeedRate() {
        return speedRate;
    }
}
