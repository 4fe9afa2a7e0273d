/*
 * Runs when the session dialog from play-next finishes: asks the presenter to read with false plus
 * the dialog's current share flag and content, then finishes the dialog.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.readassistant.biz.session.user.SessionCallback;

/**
 * 点击了[听下一段]的回调
 */
final class PlayNextCallback implements SessionCallback {

    final DialogClickListener listener;

    PlayNextCallback(DialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFinished() {
        if (listener.activity.presenter != null) {
            listener.activity.presenter.handleRead(false, listener.activity.fromShare, listener.activity.clipboardContent);
        }
        listener.activity.finish();
    }
}
