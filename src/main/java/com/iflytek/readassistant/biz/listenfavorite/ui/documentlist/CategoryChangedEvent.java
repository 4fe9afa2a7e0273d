/*
 * An event with no payload. DocumentListPresenter reloads its list whenever it receives one.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 当前听单分类改变，在DOCUMENT_LIST频道发出
 */
public class CategoryChangedEvent extends RouteEvent {

    public CategoryChangedEvent() {
        super("000000", null);
    }
}
