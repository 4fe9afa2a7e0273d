/*
 * Carries no data of its own; the event's type alone is the signal.
 */
package com.iflytek.readassistant.route.event.article;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 文章内容已更新（如详情页重新取得了正文），文章列表据此刷新
 */
public class ArticleUpdateEvent extends RouteEvent {

    public ArticleUpdateEvent() {
        // Passes RouteEvent a fixed code string and null.
        super("000000", null);
    }
}
