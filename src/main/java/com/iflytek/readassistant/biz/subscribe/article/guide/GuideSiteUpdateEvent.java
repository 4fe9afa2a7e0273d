/*
 * Carries no data of its own. It always has the code "000000" and no description.
 */
package com.iflytek.readassistant.biz.subscribe.article.guide;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 推荐网站列表已更新，在GUIDE_SITE通道上发出
 */
public final class GuideSiteUpdateEvent extends RouteEvent {

    public GuideSiteUpdateEvent() {
        super("000000", null);
    }
}
