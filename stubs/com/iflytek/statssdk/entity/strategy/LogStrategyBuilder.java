/* Stand-in for the maker's statistics SDK (com.iflytek.statssdk): builder of a log type's strategy. */
package com.iflytek.statssdk.entity.strategy;

public final class LogStrategyBuilder {
    private int uploadType;
    private int cacheType;

    public LogStrategyBuilder setUploadType(int uploadType) {
        this.uploadType = uploadType;
        return this;
    }

    public LogStrategyBuilder setCacheType(int cacheType) {
        this.cacheType = cacheType;
        return this;
    }

    public LogStrategy build() {
        return new LogStrategy(uploadType, cacheType);
    }
}
