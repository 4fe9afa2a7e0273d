/*
 * Confirm handler for the delete dialog: on confirm it asks the bookshelf fragment's presenter,
 * reached through the menu listener, to remove the captured document. It then returns whatever the
 * base implementation returns.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.dependency.dialog.DialogAction;
import com.iflytek.readassistant.route.common.entities.ContentSource;

final class DeleteConfirmAction extends DialogAction {
    final CardMoreClickListener outer;
    final ContentSource card;
    DeleteConfirmAction(CardMoreClickListener outer, ContentSource card) {
        this.outer = outer;
        this.card = card;
    }
    @Override
    public boolean onConfirm() {
        outer.fragment.presenter.removeDocument(card);
        return super.onConfirm();
    }
}
