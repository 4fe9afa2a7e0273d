/*
 * Click handler for SubscribeEntryView's two buttons. The user button records two statistics
 * events and opens UserSubscribeActivity. The more button records one event and opens
 * SubscribeManageActivity. Both start the activity with the entry view's context. Other ids are
 * ignored.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template2;

import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.explore.ui.manage.SubscribeManageActivity;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeActivity;
import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;

final class SubscribeEntryClickListener implements View.OnClickListener {
	final SubscribeEntryView view;

	SubscribeEntryClickListener(SubscribeEntryView view) {
		this.view = view;
	}

	/**
	 * The parameter view hides the field of the same name, so this.view below refers to the entry
	 * view, not to the clicked button.
	 */
	@Override
	public final void onClick(View view) {
		// 主操作
		switch (view.getId()) {
			case R.id.btn_sub_entry_user:
				StatisticsRecorder.recordEvent("homeWXArticle_subscribe_manager_click");
				//首页文章列表公众号管理按钮点击
				DataStatisticsHelper.recordOpEvent("FT03031");
				// The activity is started from the entry view's context with null as the last
				// argument.
				ActivityLauncher.startActivity(this.view.getContext(), UserSubscribeActivity.class, null);
				break;
			case R.id.btn_sub_entry_more:
				//首页文章列表更多推荐公众号点击
				DataStatisticsHelper.recordOpEvent("FT03032");
				ActivityLauncher.startActivity(this.view.getContext(), SubscribeManageActivity.class, null);
				break;
			default:
				break;
		}
	}
}
