/*
 * Carries the ids of deleted shelf items so that a subscriber can test one id against them.
 */
package com.iflytek.readassistant.biz.novel.controller.event;

import com.iflytek.readassistant.route.common.RouteEvent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 书籍或文档删除完成，在NOVEL频道发出；正在朗读的是其中一本时朗读停止
 */
public final class NovelDeleteEvent extends RouteEvent {

    private final Set<String> novelIds;

    public NovelDeleteEvent(Set<String> novelIds) {
        super("000000", null);
        // The set is copied, so later changes to the caller's set do not alter the event; null
        // becomes an empty set that matches nothing.
        this.novelIds = novelIds == null ? Collections.<String>emptySet() : new HashSet<String>(novelIds);
    }

    /**
     * 是否删除了该id的书籍
     */
    public boolean matches(String novelId) {
        // A null id never matches, even if the copied set holds one.
        return novelId != null && novelIds.contains(novelId);
    }

    @Override
    public String toString() {
        return "NovelDeleteEvent{novelIds=" + novelIds + "}";
    }
}
