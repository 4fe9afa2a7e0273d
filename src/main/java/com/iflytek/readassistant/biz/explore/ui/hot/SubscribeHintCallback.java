/*
 * Receives the lookup result that SubscribeHintView requests for a subscription name and, when the
 * hint is still wanted, fills and shows the hint bar. It stores the looked-up info on the view,
 * loads the avatar, and attaches close, subscribe and area click listeners that carry the same
 * info.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeInfoResultListener;
import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;
import com.iflytek.ys.common.glidewrapper.AvatarTransformation;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.core.util.log.Logger;

final class SubscribeHintCallback implements SubscribeInfoResultListener {
	final SubscribeHintView hintView;

	SubscribeHintCallback(SubscribeHintView hintView) {
		this.hintView = hintView;
	}

	@Override
	public final void onResult(final ArticleSourceInfo subscribeInfo) {
		Logger.d("SubscribeHintView", "onSuccess()| subscribeInfo = " + subscribeInfo);

		// Results are ignored once the view is destroyed, when they belong to a different name
		// than the one last passed to refreshData, or when the source is already subscribed; in
		// each case the bar stays as it was.
		if (hintView.dismissed) {
			return;
		}

		if (false == subscribeInfo.getName().equals(hintView.subscribeName)) {
			return;
		}

		if (subscribeInfo.isSubscribed()) {
			// 已经订阅
			return;
		}

		// 埋点-浮动订阅条曝光
		StatisticsRecorder.recordEvent("broadcast_subscribe_guide_show");

		// The exposure event reports scene "1" for the article scene and "0" for every other scene
		// type.
		String dScene = "0";
		if (SubscribeHintScene.SCENE_ARTICLE == hintView.sceneType) {
			dScene = "1";
		}
		DataStatisticsHelper.recordOpEventBuilder("FT02008",
                              DripEventBuilder.create().put("d_scene", dScene));

		hintView.subscribeInfo = subscribeInfo;

		hintView.setVisibility(View.VISIBLE);
		hintView.nameText.setText(subscribeInfo.getDisplayName());
		// The button starts unselected because only unsubscribed sources reach this point.
		hintView.subscribeButton.setSelected(false);
		GlideRequestHelper.wrap(Glide.with(hintView.getContext())).load(subscribeInfo.getImageUrl()).dontAnimate()
				.placeholder(R.drawable.ra_ic_state_portrait_choice_nor)
				.error(R.drawable.ra_ic_state_portrait_choice_nor)
				.transform(new BitmapTransformation[]{new AvatarTransformation(hintView.getContext())})
				.into(hintView.infoImageView);

		hintView.closeButton.setOnClickListener(new HintCloseClickListener(this, subscribeInfo));
		hintView.subscribeButton.setOnClickListener(new HintSubscribeClickListener(this, subscribeInfo));

		hintView.hintArea.setOnClickListener(new HintAreaClickListener(this, subscribeInfo));
	}

	@Override
	public final void onError(String errorCode) {
		Logger.d("SubscribeHintView", "onError()| errorCode = " + errorCode);
	}
}
