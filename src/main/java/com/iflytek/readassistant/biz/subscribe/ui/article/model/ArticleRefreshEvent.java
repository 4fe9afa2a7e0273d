/*
 * Marker event built with a fixed code and no data, so receivers need only check its type.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.model;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 要求首页“关注”列表重新刷新（如引导页上传订阅之后），在SUBSCRIBE通道上发出
 */
public final class ArticleRefreshEvent extends RouteEvent {

    public ArticleRefreshEvent() {
        super("000000", null);
    }
}
