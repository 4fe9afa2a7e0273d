/*
 * Event carrying only the code and description of a shelf-list load; the loaded items are not
 * included.
 */
package com.iflytek.readassistant.biz.novel.controller.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 书架列表从数据库加载完成（isSuccess）或失败，在NOVEL_THREAD频道发出
 */
public final class NovelListEvent extends RouteEvent {

    public NovelListEvent(String errorCode, String errorDesc) {
        super(errorCode, errorDesc);
    }
}
