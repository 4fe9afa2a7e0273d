/*
 * Clears the stored play history, then resets the page's count label and switches the page to its
 * empty state without reloading it.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.history.DocumentHistory;

/**
 * 清空最近播报
 */
final class ClearClickListener implements View.OnClickListener {
    private final ReadHistoryPage page;

    ClearClickListener(ReadHistoryPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        DocumentHistory.getInstance().clear();
        // The count is written directly as zero rather than recounted from the history.
        page.historyTitle.setText("我的历史: 0篇");
        page.showEmpty();
    }
}
