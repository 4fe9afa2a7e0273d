/*
 * Dialog action that runs the stored callback on confirm. A null callback is skipped, and true is
 * still returned.
 */
package com.iflytek.readassistant.biz.offline.util;

import com.iflytek.readassistant.dependency.dialog.DialogAction;

/**
 * 确认下载离线资源
 */
final class DownloadConfirmAction extends DialogAction {

    final Runnable callback;

    DownloadConfirmAction(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public boolean onConfirm() {
        if (callback != null) {
            callback.run();
        }
        return true;
    }
}
