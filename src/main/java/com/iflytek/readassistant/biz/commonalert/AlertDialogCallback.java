/*
 * Confirm action of the alert dialog. onConfirm records a statistics event and returns true, which
 * per the class comment lets the dialog close.
 */
package com.iflytek.readassistant.biz.commonalert;

import com.iflytek.readassistant.dependency.dialog.DialogAction;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 运营消息提示框的“知道了”：记录点击并关闭
 */
final class AlertDialogCallback extends DialogAction {
    final AlertResultCallback callback;

    AlertDialogCallback(AlertResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onConfirm() {
        DataStatisticsHelper.recordOpEvent("FT19002");
        return true;
    }
}
