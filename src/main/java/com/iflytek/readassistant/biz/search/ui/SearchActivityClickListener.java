/*
 * Handles the back and search buttons of SearchActivity: back hides the keyboard and closes the
 * activity, while search runs the typed word and records a statistics event.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.system.KeyboardUtils;

/**
 * 搜索主页单独的{@link View.OnClickListener}<br/>
 * 
 */
final class SearchActivityClickListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchActivityClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgview_back_btn:
				KeyboardUtils.hideKeyboard(activity, activity.getCurrentFocus());
				activity.finish();
				break;
			case R.id.btn_search:
				// 执行查询
				String word = activity.searchBoxView.getInputText();
				activity.searchBoxView.setInputText(word);
				activity.searchBoxView.switchFocus(false);
				activity.performSearch(word);

				String eventId = 	"searchArticle_onCreate";
				// The event depends on the visible result page: page 1 records the subscribe
				// event, any other page the article event.
				if(1 == activity.resultPager.getCurrentItem()){
					eventId = 	"searchSubscribe_onCreate";
				}

				StatisticsRecorder.recordEvent(eventId);

				break;
			default:
				break;
		}
	}
}
