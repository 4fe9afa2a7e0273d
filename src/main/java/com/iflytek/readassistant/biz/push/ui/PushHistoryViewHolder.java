/*
 * Holds the title and time views of one push-history row, along with its adapter.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.widget.TextView;

/**
 * 推送历史列表项的视图
 */
final class PushHistoryViewHolder {
    final PushHistoryAdapter adapter;
    TextView titleView;
    TextView timeView;

    PushHistoryViewHolder(PushHistoryAdapter adapter, byte unused) {
        this.adapter = adapter;
    }
}
