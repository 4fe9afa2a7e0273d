/*
 * Runs once the session callback finishes for an add-to-list tap: the adapter handles the add for
 * this document, then the row's add button is set selected by whether DocumentHistory now contains
 * the document.
 */
package com.iflytek.readassistant.biz.broadcast.ui.history;

import com.iflytek.readassistant.biz.broadcast.model.document.history.DocumentHistory;
import com.iflytek.readassistant.biz.data.model.DocumentInfo;
import com.iflytek.readassistant.biz.session.user.SessionCallback;

/**
 * 登录后把文章加入听单（已在听单中时移出），并刷新该行的按钮状态
 */
final class AddToListDialogCallback implements SessionCallback {

    final ReadHistoryClickListener listener;
    final DocumentInfo document;
    final ReadHistoryItemView itemView;

    AddToListDialogCallback(ReadHistoryClickListener listener, DocumentInfo document, ReadHistoryItemView itemView) {
        this.listener = listener;
        this.document = document;
        this.itemView = itemView;
    }

    @Override
    public void onFinished() {
        ReadHistoryContentAdapter.handleAddToList(listener.adapter, document);
        // The button state is read back from DocumentHistory rather than assumed from the tap.
        itemView.setAddListButtonSelected(DocumentHistory.isInHistory(document));
    }
}
