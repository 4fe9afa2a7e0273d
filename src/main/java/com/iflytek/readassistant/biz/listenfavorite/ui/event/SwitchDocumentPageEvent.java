/*
 * Immutable event naming the document-tab page to show; the index is stored as given, so values
 * other than 0 or 1 pass through unchecked.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 切换文档标签中的页面：0为添加文章，1为我的听单
 */
public class SwitchDocumentPageEvent extends RouteEvent {

    private final int pageIndex;

    public SwitchDocumentPageEvent(int pageIndex) {
        super("000000", null);
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
