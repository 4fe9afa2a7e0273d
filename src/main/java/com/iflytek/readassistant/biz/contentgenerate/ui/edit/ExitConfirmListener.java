/*
 * Confirm handler for the discard-edits dialog: confirming closes the edit page, and onConfirm
 * always returns true.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.dependency.dialog.DialogAction;

/**
 * 放弃编辑的确认：退出编辑页
 */
final class ExitConfirmListener extends DialogAction {
    private final ArticleEditActivity activity;

    ExitConfirmListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onConfirm() {
        activity.finish();
        return true;
    }
}
