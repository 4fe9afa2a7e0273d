/*
 * Click listener for ClassifyTimeView. A click on the play-button part calls onPlayClick on the
 * time view's listener, unless none is set; other ids are ignored.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template2;

import android.view.View;

import com.iflytek.readassistant.listenreader.R;

final class ClassifyClickListener implements View.OnClickListener {
	final ClassifyTimeView timeView;

	ClassifyClickListener(ClassifyTimeView timeView) {
		this.timeView = timeView;
	}


	@Override
	public final void onClick(View view) {
		// 主操作
		switch (view.getId()) {
			case R.id.article_classify_play_btn_part:
				// The listener is read at click time, so a listener set after construction is
				// still used.
				if (null != timeView.listener) {
					timeView.listener.onPlayClick();
				}
				break;
			default:
				break;
		}
	}
}
