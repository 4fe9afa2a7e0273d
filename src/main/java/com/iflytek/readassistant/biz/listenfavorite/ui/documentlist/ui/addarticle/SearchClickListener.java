/*
 * Opens SearchActivity for an article search started from the document page, and records the
 * FT01042 statistic. Only clicks from the view with id document_search_btn have an effect. Clicks
 * from any other view fall through and do nothing.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.search.request.SearchEntry;
import com.iflytek.readassistant.biz.search.request.SearchType;
import com.iflytek.readassistant.biz.search.ui.SearchActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;

final class SearchClickListener implements View.OnClickListener {
	final DocumentMainFragment fragment;

	SearchClickListener(DocumentMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.document_search_btn:
				// The search type and entry point travel in the bundle, under the
				// EXTRA_SEARCH_TYPE and EXTRA_SEARCH_ENTRY keys.
				Bundle bundle = new Bundle();
				bundle.putSerializable("EXTRA_SEARCH_TYPE", SearchType.article);
				bundle.putSerializable("EXTRA_SEARCH_ENTRY", SearchEntry.document);

				ActivityLauncher.startActivity(fragment.getContext(), SearchActivity.class, bundle);
				DataStatisticsHelper.recordOpEvent("FT01042");
				break;

			default:
				break;
		}
	}
}
