/*
 * When a row's follow state changes, this only redraws the adapter and never removes the row, so
 * an unfollowed source stays visible until the next load replaces the list.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import com.iflytek.readassistant.biz.explore.ui.hot.OnSubscribeChangeListener;

/**
 * 关注列表中的订阅源上点了取消（或重新）关注：刷新列表
 */
final class UserSubscribeChangeListener implements OnSubscribeChangeListener {
    private final UserSubscribeAdapter adapter;

    UserSubscribeChangeListener(UserSubscribeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSubscribeChanged() {
        adapter.notifyDataSetChanged();
    }
}
