/*
 * Turns presenter messages into view calls on the handler's Looper thread. It holds the presenter
 * weakly, and it drops messages once the presenter is collected or destroyed.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.os.Handler;
import android.os.Message;

import com.iflytek.ys.core.util.log.Logger;

import java.lang.ref.WeakReference;

final class PresenterHandler extends Handler {
	/**
	 * A weak reference keeps queued messages from holding the presenter alive.
	 */
	private WeakReference<CopyReadPresenter> presenterRef;

	PresenterHandler(CopyReadPresenter presenter) {
		presenterRef = new WeakReference<CopyReadPresenter>(presenter);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		CopyReadPresenter presenter = presenterRef.get();
		if (presenter == null || presenter.isDestroyed()) {
			return;
		}

		switch (msg.what) {
		case CopyReadPresenter.MSG_FINISH_DIALOG:
			Logger.debug(CopyReadPresenter.TAG, "MSG_FINISH_DIALOG");
			presenter.view.finishDialog();
			break;

		case CopyReadPresenter.MSG_SHOW_ERROR: {
			Logger.debug(CopyReadPresenter.TAG, "MSG_SHOW_ERROR");
			// MSG_SHOW_ERROR and MSG_SHOW_NET are ignored unless obj is a String.
			if (msg.obj != null && msg.obj instanceof String) {
				String errorMsg = (String) msg.obj;
				if (presenter.view != null) {
					presenter.view.showError(errorMsg);
				}
			}
			break;
		}

		case CopyReadPresenter.MSG_SHOW_NET: {
			Logger.debug(CopyReadPresenter.TAG, "MSG_SHOW_NET");
			if (msg.obj != null && msg.obj instanceof String) {
				String errorMsg = (String) msg.obj;
				if (presenter.view != null) {
					presenter.view.showNetworkError(errorMsg);
				}
			}
			break;
		}
		default:
			break;
		}

	}
}
