/*
 * Collects the ids of the deleted books into one set and posts a single NovelDeleteEvent on the
 * NOVEL bus.
 */
package com.iflytek.readassistant.biz.novel.controller;

import com.iflytek.readassistant.biz.novel.controller.event.NovelDeleteEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.entities.ContentSource;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 批量删除后的收尾：通知朗读停止正在朗读的其中一本
 */
final class NovelListDeleteTask implements Runnable {

    final NovelListController controller;
    final List<ContentSource> items;

    NovelListDeleteTask(NovelListController controller, List<ContentSource> items) {
        this.controller = controller;
        this.items = items;
    }

    @Override
    public void run() {
        // The HashSet collapses repeated ids; an empty or all-null list still posts an event with
        // an empty set.
        Set<String> ids = new HashSet<String>();
        // items must not be null, and null entries in it are skipped.
        for (ContentSource item : items) {
            if (item != null) {
                ids.add(item.getId());
            }
        }
        EventBusHelper.getBus(EventBusChannel.NOVEL).post(new NovelDeleteEvent(ids));
    }
}
