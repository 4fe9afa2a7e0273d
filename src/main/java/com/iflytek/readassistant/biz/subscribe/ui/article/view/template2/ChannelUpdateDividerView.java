/*
 * Plain divider for a channel-update point in the list; it only inflates its layout into itself
 * and holds no data or behavior.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.iflytek.readassistant.listenreader.R;

/**
 * 频道更新分隔线
 */
public final class ChannelUpdateDividerView extends FrameLayout {

	public ChannelUpdateDividerView(@NonNull Context context) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.ra_view_channel_update_divider,
				this);
	}

}
