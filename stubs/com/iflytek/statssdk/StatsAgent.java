/* Stand-in for the maker's statistics SDK (com.iflytek.statssdk): records events. Nothing is kept or uploaded;
 * init asks the provider for its configuration, and each call is logged when StatsSdk logging is on. */
package com.iflytek.statssdk;

import android.content.Context;

import com.iflytek.statssdk.config.LogConfigBuilder;
import com.iflytek.statssdk.config.LogConfigProvider;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Map;

public final class StatsAgent {
    private static final String TAG = "StatsAgent";

    private StatsAgent() {
    }

    /**
     * 初始化, 由provider填写appid、渠道和各日志类型的策略
     */
    public static void init(Context context, LogConfigProvider provider) {
        LogConfigBuilder config = new LogConfigBuilder();
        if (provider != null) {
            provider.initConfig(context, config);
        }
        log("init() " + config);
    }

    /**
     * 设置每条日志都带的参数
     */
    public static void setGlobalParams(Map<String, String> globalParams) {
        log("setGlobalParams() " + globalParams);
    }

    /**
     * 激活
     */
    public static void activate() {
        log("activate()");
    }

    public static void recordActive(String scene) {
        log("recordActive() scene = " + scene);
    }

    /**
     * 记录一条type类型的日志
     */
    public static void onEvent(String logType, String eventName, Map<String, String> extras) {
        log("onEvent() logType = " + logType + ", eventName = " + eventName + ", extras = " + extras);
    }

    private static void log(String msg) {
        if (StatsSdk.isLogEnabled()) {
            Logger.d(TAG, msg);
        }
    }
}
