/*
 * Payload-free event built with a fixed code and null data, so receivers act on its type alone.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 刷新资讯文章列表
 */
public final class ArticleListRefreshEvent extends RouteEvent {

    public ArticleListRefreshEvent() {
        super("000000", null);
    }
}
