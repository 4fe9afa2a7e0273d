/*
 * Clears the whole reading history, then switches the activity to its empty view; no confirmation
 * is asked here.
 */
package com.iflytek.readassistant.biz.broadcast.ui.history;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.history.DocumentHistory;

/**
 * 清空最近播报
 */
final class ClearHistoryClickListener implements View.OnClickListener {

    final ReadHistoryActivity activity;

    ClearHistoryClickListener(ReadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DocumentHistory.getInstance().clear();
        activity.showEmptyView();
    }
}
