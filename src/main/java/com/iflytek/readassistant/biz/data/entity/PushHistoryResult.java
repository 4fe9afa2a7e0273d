/*
 * Holder for one page of push history plus a finished flag; until set, items is null and finished
 * is false.
 */
package com.iflytek.readassistant.biz.data.entity;

import java.util.List;

/**
 * 一页推送历史：推送条目（没有时为null）和是否已取完
 */
public final class PushHistoryResult {

    private boolean finished;

    private List<PushHistoryItem> items;

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public List<PushHistoryItem> getItems() {
        return items;
    }

    public void setItems(List<PushHistoryItem> items) {
        this.items = items;
    }
}
