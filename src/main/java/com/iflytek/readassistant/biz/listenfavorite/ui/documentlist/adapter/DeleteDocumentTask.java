/*
 * Runs as a session callback. When onFinished fires, it shows a confirmation dialog, and on
 * confirm it removes the document through DocumentListController. Nothing happens without a
 * document, or when the adapter's context is not an Activity, because the dialog must be shown on
 * an Activity.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.adapter;

import android.app.Activity;

import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.session.user.SessionCallback;
import com.iflytek.readassistant.dependency.dialog.AlertDialogBuilder;
import com.iflytek.readassistant.dependency.dialog.DialogAction;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

/**
 * 长按听单中的文章：确认后删除
 */
final class DeleteDocumentTask implements SessionCallback {
    private final DocumentListAdapter adapter;
    private final DocumentItem document;

    DeleteDocumentTask(DocumentListAdapter adapter, DocumentItem document) {
        this.adapter = adapter;
        this.document = document;
    }

    @Override
    public void onFinished() {
        if (document == null || !(adapter.context instanceof Activity)) {
            return;
        }
        new AlertDialogBuilder().setMessage("确定删除所选的内容吗？").setNegativeText("取消")
                .setPositiveText("确定").build().setListener(new DialogAction() {
                    @Override
                    public boolean onConfirm() {
                        // Removal is left entirely to the controller; this task never edits the
                        // adapter's list itself.
                        DocumentListController.getInstance().removeItem(document);
                        return true;
                    }
                }).show((Activity) adapter.context);
    }
}
