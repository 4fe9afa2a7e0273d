/*
 * Filters rows read from the sync event table so that events already validated in the current
 * round are skipped. EventStore.readEvents calls accept on each row in id order and keeps only the
 * rows that return true, so a one-at-a-time read moves on to the next unvalidated event.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;

import java.util.List;

/**
 * 同步服务读取事件时的过滤：跳过本轮已校验通过的事件，使逐个读取能读到下一个事件
 */
public final class EventReadCallback {

    private final SyncService service;
    private final List<ReqListenEventInfo> validEvents;

    EventReadCallback(SyncService service, List<ReqListenEventInfo> validEvents) {
        this.service = service;
        this.validEvents = validEvents;
    }

    /**
     * 事件是否要读取
     */
    public boolean accept(SyncEventItem event) {
        for (ReqListenEventInfo info : validEvents) {
            // A match uses the table id only. Validated entries whose event item is null never
            // exclude a row.
            if (info.getEventItem() != null && info.getEventItem().getId() == event.getId()) {
                return false;
            }
        }
        return true;
    }
}
