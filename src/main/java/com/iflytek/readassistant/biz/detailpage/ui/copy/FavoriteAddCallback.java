/*
 * DocumentCallback handed to saveArticleDocument. When background is false it shows the
 * already_add_to_list toast through CopyReadPresenter.showToast.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentCallback;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

final class FavoriteAddCallback implements DocumentCallback {

	final CopyReadPresenter presenter;
	/**
	 * Holds the second constructor argument, which the presenter and WebAnalysisCallback pass as
	 * addToList.
	 */
	private boolean background;
	private boolean toastShown;

	FavoriteAddCallback(CopyReadPresenter outer, boolean background) {
		presenter = outer;
		this.background = background;
	}

	@Override
	public final void onDocumentReady(DocumentItem document) {
		if (!background) {
			if (!toastShown) {
				CopyReadPresenter.showToast(ReadAssistantApp
						.getAppContext().getString(R.string.already_add_to_list));
			}
			// The toast appears only on the first call.
			toastShown = true;
		}
	}
}
