/*
 * Handles clicks on the bookshelf novel more button. It opens SearchLocalNovelActivity with the
 * owning view's current keyword under "EXTRA_SEARCH_WORDS", then records an operation statistics
 * event.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.search.ui.result.novel.SearchLocalNovelActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;

/**
 * 书架小说更多按钮点击监听
 * 
 * 
 */
final class MoreClickListener implements View.OnClickListener {
	final LocalNovelsSearchView searchView;

	MoreClickListener(LocalNovelsSearchView searchView) {
		this.searchView = searchView;
	}

	@Override
	public final void onClick(View v) {
		// Only the more button's id triggers the action. Any other id falls through to default and
		// does nothing.
		switch (v.getId()) {
		case R.id.search_local_novel_more_btn:
			Bundle args = new Bundle();
			// The keyword is read when the click happens, so the latest setKeyword value is used.
			// It may still be null.
			args.putString("EXTRA_SEARCH_WORDS", searchView.keyword);
			ActivityLauncher.startActivity(searchView.getContext(),
					SearchLocalNovelActivity.class, args);
			DataStatisticsHelper.recordOpEvent("FT14002");
			break;

		default:
			break;
		}
	}
}
