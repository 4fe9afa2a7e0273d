package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.FavoriteCallback;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

/**
 * The background flag receives addToList from every caller in this package, so the toast appears
 * only when addToList is false.
 */
final class FavoriteAddCallback implements FavoriteCallback {

	final CopyReadPresenter presenter;
	private boolean background;
	private boolean toastShown;

	FavoriteAddCallback(CopyReadPresenter outer, boolean background) {
		presenter = outer;
		this.background = background;
	}

	@Override
	public final void onFavoriteResult(DocumentItem document) {
		if (!background) {
			if (!toastShown) {
				CopyReadPresenter.showToast(ReadAssistantApp
						.getAppContext().getString(R.string.already_add_to_list));
			}
			// toastShown flips on each call, so the toast appears on the 1st, 3rd, 5th call and
			// not on the 2nd or 4th.
			toastShown = !toastShown;
		}
	}
}
