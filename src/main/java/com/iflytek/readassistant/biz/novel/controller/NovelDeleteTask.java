/*
 * Runnable that posts a NovelDeleteEvent on the NOVEL bus carrying the single removed book's id.
 */
package com.iflytek.readassistant.biz.novel.controller;

import com.iflytek.readassistant.biz.novel.controller.event.NovelDeleteEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.entities.ContentSource;

import java.util.Collections;

/**
 * 单本书删除后的收尾：通知朗读停止正在朗读的这本书
 */
final class NovelDeleteTask implements Runnable {

    final NovelListController controller;
    final ContentSource item;

    NovelDeleteTask(NovelListController controller, ContentSource item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public void run() {
        // Collections.singleton builds an immutable one-element set; item must be non-null, or run
        // throws.
        EventBusHelper.getBus(EventBusChannel.NOVEL).post(
                new NovelDeleteEvent(Collections.singleton(item.getId())));
    }
}
