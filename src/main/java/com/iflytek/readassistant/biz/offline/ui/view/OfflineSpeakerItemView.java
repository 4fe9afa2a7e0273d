/*
 * Shows one offline speaker row: a portrait loaded through Glide, the speaker's name, and an
 * action button whose label and enabled state follow the speaker's state. bindSpeaker stores the
 * speaker and calls refreshBtnState, which asks the state provider for that state.
 * setStateProvider must therefore be called before bindSpeaker; without a provider the state falls
 * back to idle. The downloading and queued states disable the button and show a percentage in
 * place of a label.
 */
package com.iflytek.readassistant.biz.offline.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.broadcast.speaker.offline.OfflineSpeakerState;
import com.iflytek.readassistant.biz.offline.ui.state.SpeakerStateProvider;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.core.util.log.Logger;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 离线发音人列表中单项条目的View，封装了对底部按钮 下载、排队、下载百分比等状态显示的逻辑
 *
 */
public class OfflineSpeakerItemView extends LinearLayout {
	/**
	 * This formatter is shared by all rows. A percent instance multiplies by 100, so a progress of
	 * 0.42 shows as 42% and 1.0 shows as 100%, with the exact form depending on locale.
	 */
	private static NumberFormat percentFormat = DecimalFormat
			.getPercentInstance();
	private ImageView iconView;
	private TextView nameView;
	private TextView actionButton;

	private SpeakerInfo speaker;

	private SpeakerStateProvider stateProvider;

	public OfflineSpeakerItemView(Context context) {
		this(context, null);
	}

	public OfflineSpeakerItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OfflineSpeakerItemView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Orientation is set before the layout is inflated into this view.
		setOrientation(LinearLayout.VERTICAL);
		// Inflating with this view as root attaches the layout's children to it, so the
		// findViewById calls below can find them.
		LayoutInflater.from(context).inflate(
				R.layout.ra_view_offline_speaker_item, this);

		iconView = (ImageView) findViewById(R.id.imgview_offline_speaker_icon);
		nameView = (TextView) findViewById(R.id.txtview_offline_speaker_name);
		actionButton = (TextView) findViewById(R.id.btn_offline_speaker_action);
	}

	public final void bindSpeaker(SpeakerInfo speakerInfo) {
		if (speakerInfo == null) {
			return;
		}
		this.speaker = speakerInfo;
		int imageId = speaker.getPortraitResId();
		// The portrait is loaded from a resource id, and the request is tied to this view's
		// context.
		GlideRequestHelper.wrap(Glide.with(getContext())).load(imageId)
				.into(iconView);
		nameView.setText(speaker.getSpeakerName());
		// The button refresh runs last so that it reads the speaker stored just above.
		refreshBtnState();
	}

	public final void setStateProvider(SpeakerStateProvider stateProvider) {
		this.stateProvider = stateProvider;
	}

	/**
	 * 刷新按钮状态：下载，下载百分比（排队时为0），使用，使用中
	 */
	private void refreshBtnState() {
		Logger.d("OfflineSpeakerItemView", "refreshBtnState()");
		if (this.speaker == null) {
			return;
		}
		OfflineSpeakerState speakerState;
		// With no provider the state is treated as idle, which leaves the button enabled.
		if (stateProvider != null) {
			speakerState = stateProvider.getState(speaker);
		} else {
			speakerState = OfflineSpeakerState.idle;
		}
		Logger.d("OfflineSpeakerItemView", "refreshBtnState() | speakerState = " + speakerState);
		switch (speakerState) {
		case using:
			// The in-use state disables the button so the speaker cannot be selected again.
			actionButton.setEnabled(false);
			actionButton.setText("\u4f7f\u7528\u4e2d");
			break;
		case downloading:
			// stateProvider cannot be null here: the null case always yields idle, so downloading
			// can only come from the provider.
			double percent = stateProvider.getDownloadProgress(speaker).getProgress();
			showProgress(percent);
			break;
		case waitDownload:
			// A queued download is shown as 0%, the same as a download that has not yet advanced.
			showProgress(0.0);
			break;
		case usable:
			actionButton.setEnabled(true);
			actionButton.setText("\u4f7f\u7528");
			break;
		case idle:
			actionButton.setText("\u4e0b\u8f7d");
			actionButton.setEnabled(true);
			break;
		}
	}

	/**
	 * 显示离线下载百分比的下载状态
	 * 
	 * @param percent 下载进度
	 */
	private void showProgress(double percent) {
		// The button cannot be pressed while a percentage is shown.
		actionButton.setEnabled(false);
		actionButton.setText(percentFormat.format(percent));
	}

}
