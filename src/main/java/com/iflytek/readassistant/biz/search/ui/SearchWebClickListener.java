/*
 * Handles the back and search buttons of SearchWebActivity: back closes it, and search takes the
 * typed word, writes it back to the box, drops focus and passes it to the activity's presenter.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

import com.iflytek.readassistant.listenreader.R;

final class SearchWebClickListener implements View.OnClickListener {

	final SearchWebActivity activity;

	SearchWebClickListener(SearchWebActivity activity) {
		this.activity  = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.search_web_back_btn:
				activity.finish();
				break;
			case R.id.search_web_search_btn:
				String word = activity.searchBoxView.getInputText();
				activity.searchBoxView.setInputText(word);
				activity.searchBoxView.switchFocus(false);
				activity.presenter.search(word);
				break;
			default:
				break;
		}

	}

}
