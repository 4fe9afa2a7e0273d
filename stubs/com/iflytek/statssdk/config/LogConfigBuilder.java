/* Stand-in for the maker's statistics SDK (com.iflytek.statssdk): statistics settings as the app fills them in. */
package com.iflytek.statssdk.config;

import com.iflytek.statssdk.entity.strategy.LogStrategy;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LogConfigBuilder {
    private String appId;
    private String channelId;
    private final Map<String, LogStrategy> strategies = new LinkedHashMap<String, LogStrategy>();

    public LogConfigBuilder setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public LogConfigBuilder setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    /**
     * 设置某类日志的上传和缓存策略
     */
    public LogConfigBuilder addLogStrategy(String logType, LogStrategy strategy) {
        strategies.put(logType, strategy);
        return this;
    }

    @Override
    public String toString() {
        return "LogConfigBuilder{appId='" + appId + "', channelId='" + channelId + "', strategies=" + strategies + "}";
    }
}
