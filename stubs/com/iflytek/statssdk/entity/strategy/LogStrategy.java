/* Stand-in for the maker's statistics SDK (com.iflytek.statssdk): how one log type is uploaded and cached. */
package com.iflytek.statssdk.entity.strategy;

public final class LogStrategy {
    private final int uploadType;
    private final int cacheType;

    LogStrategy(int uploadType, int cacheType) {
        this.uploadType = uploadType;
        this.cacheType = cacheType;
    }

    @Override
    public String toString() {
        return "LogStrategy{uploadType=" + uploadType + ", cacheType=" + cacheType + "}";
    }
}
