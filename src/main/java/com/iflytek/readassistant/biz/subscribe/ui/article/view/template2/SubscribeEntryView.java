/*
 * Subscription entry row with a user button and a more button. It inflates its layout and attaches
 * one shared SubscribeEntryClickListener to both buttons, and that listener tells them apart by
 * view id.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.listenreader.R;

/**
 * 个性化+更多订阅的入口
 */
public final class SubscribeEntryView extends FrameLayout {
	private View userButton;
	private View moreButton;
	/**
	 * This initializer runs before the constructor body, so the listener exists when it is
	 * attached to both buttons.
	 */
	private View.OnClickListener clickListener = new SubscribeEntryClickListener(this);

	public SubscribeEntryView(@NonNull Context context) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.ra_view_list_subscribe_entry,
				this);

		userButton = findViewById(R.id.btn_sub_entry_user);
		moreButton = findViewById(R.id.btn_sub_entry_more);

		userButton.setOnClickListener(clickListener);
		moreButton.setOnClickListener(clickListener);
	}
}
