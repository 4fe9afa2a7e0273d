/*
 * Switches the status bar of SubscribeDetailActivity between a transparent and a solid look as its
 * article list scrolls, using the immersive title view's scroll progress for the list's content
 * offset.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import android.widget.AbsListView;

import com.iflytek.readassistant.dependency.base.ui.view.ListViewEx;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManager;

final class ArticleScrollListener implements AbsListView.OnScrollListener {

	final SubscribeDetailActivity activity;
	
	ArticleScrollListener(SubscribeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Lists other than ListViewEx give no content offset and leave the status bar unchanged.
		if (view instanceof ListViewEx) {
			int scrollY = ((ListViewEx)view).getContentScrollY();
			// Once progress reaches 1 the status bar takes the skin's white background colour with
			// the current night-mode flag; any smaller value, such as 0.5 midway, makes it
			// transparent with the flag true.
			float ap = activity.titleView.getScrollProgress(scrollY);
			if (ap >= 1f) {
				activity.setStatusBarColor(SkinManager.getInstance().getSkinResources().getColor(R.color.color_white_bg), 
						NightModeManager.getInstance(activity
								.getApplicationContext()).isNightMode());
			} else {
				activity.setStatusBarColor(activity.getResources().getColor(R.color.transparent), true);
			}
		}
	}

}
