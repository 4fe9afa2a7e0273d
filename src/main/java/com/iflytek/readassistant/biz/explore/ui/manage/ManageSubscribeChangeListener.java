/*
 * Calls notifyDataSetChanged on the adapter given at construction, so the visible rows are rebound
 * from the adapter's current data.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import com.iflytek.readassistant.biz.explore.ui.hot.OnSubscribeChangeListener;

/**
 * 分类页的订阅源上点了订阅或取消订阅：刷新列表
 */
final class ManageSubscribeChangeListener implements OnSubscribeChangeListener {
    private final SubscribeManageAdapter adapter;

    ManageSubscribeChangeListener(SubscribeManageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSubscribeChanged() {
        adapter.notifyDataSetChanged();
    }
}
