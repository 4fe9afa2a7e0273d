/*
 * Marker event with a fixed code and no data; only its type tells receivers that the list changed.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.model;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 列表中有文章加入了听单
 */
public final class ArticleListChangedEvent extends RouteEvent {

    public ArticleListChangedEvent() {
        super("000000", null);
    }
}
