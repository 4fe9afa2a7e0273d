/*
 * Event carrying one channel's banner list, plus the error code and description kept by
 * RouteEvent. Only the channel id has a getter, and toString logs the banner count instead of the
 * banners.
 */
package com.iflytek.readassistant.biz.explore.event;

import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.route.common.RouteEvent;

import java.util.List;

/**
 * 一个频道的横幅结果，在EXPLORE通道上发出
 */
public final class ExploreBannerEvent extends RouteEvent {
    private final String channelId;
    private final List<BannerInfo> banners;

    public ExploreBannerEvent(String errorCode, String errorDesc, String channelId, List<BannerInfo> banners) {
        super(errorCode, errorDesc);
        this.channelId = channelId;
        this.banners = banners;
    }

    public String getChannelId() {
        return channelId;
    }

    @Override
    public String toString() {
        // A null list prints as 0 banners.
        return "ExploreBannerEvent{channelId='" + channelId + "', code=" + getErrorCode() + ", banners="
                + (banners == null ? 0 : banners.size()) + '}';
    }
}
