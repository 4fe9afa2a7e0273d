/*
 * Inflates the own-channel hint layout into this frame and exposes its edit button, hint text and
 * own-channel label as public fields, so callers set their text and click handling directly.
 */
package com.iflytek.readassistant.biz.channel.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;

public final class OwnChannelHintView extends FrameLayout {

	public TextView editChannelBtn;
	public TextView hintText;
	public TextView ownChannelText;

	public OwnChannelHintView(Context context) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.ra_view_own_channel_hint, this);
		editChannelBtn = findViewById(R.id.edit_channel_btn);
		hintText = findViewById(R.id.hint_text);
		ownChannelText = findViewById(R.id.own_channel);
	}
}
