/*
 * Event naming the one book added to the shelf, always built with a fixed code; the id is stored
 * as given, null included.
 */
package com.iflytek.readassistant.biz.novel.controller.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 书籍已加入书架，在NOVEL_DETAIL频道发出，详情页据此刷新“加入书架”按钮
 */
public final class NovelShelfEvent extends RouteEvent {

    private final String novelId;

    public NovelShelfEvent(String novelId) {
        super("000000", null);
        this.novelId = novelId;
    }

    public String getNovelId() {
        return novelId;
    }
}
