/*
 * Renders one offline voice row: a portrait, a name and an action label whose text and enabled
 * flag follow the speaker's offline state. The state comes from an OfflineSpeakerDownloadProvider
 * set through setStatusProvider, so that call must come before setSpeaker; with no provider every
 * speaker shows as idle. The waiting and downloading states both go through showProgress, which
 * disables the label and writes a percentage.
 */
package com.iflytek.readassistant.biz.broadcast.ui.offline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.broadcast.model.state.OfflineSpeakerState;
import com.iflytek.readassistant.biz.broadcast.provider.OfflineSpeakerDownloadProvider;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.entity.DownloadTask;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 离线发音人Item
 */
public class OfflineSpeakerItemView extends LinearLayout {

	/**
	 * 百分比样式
	 */
	private static NumberFormat percentFormat = DecimalFormat.getPercentInstance();

	private ImageView iconView;
	private TextView nameView;
	private TextView actionView;

	/**
	 * Source of per-speaker state and download tasks; it is read on every setSpeaker call.
	 */
	private OfflineSpeakerDownloadProvider statusProvider;

	private SpeakerInfo speaker;

	public OfflineSpeakerItemView(Context context) {
		this(context, null);
	}

	public OfflineSpeakerItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OfflineSpeakerItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(LinearLayout.VERTICAL);
		// Inflating with this view as root attaches the layout's children here, so the
		// findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.ra_view_offline_speaker_item, this);

		iconView = (ImageView) findViewById(R.id.imgview_offline_speaker_icon);
		nameView = (TextView) findViewById(R.id.txtview_offline_speaker_name);
		actionView = (TextView) findViewById(R.id.btn_offline_speaker_action);
	}

	/**
	 * 设置当前发音人
	 * 
	 * @param speaker
	 */
	public final void setSpeaker(SpeakerInfo speaker) {
		// A null speaker is ignored, leaving the previous speaker and its display unchanged.
		if(speaker != null) {
			this.speaker = speaker;

			GlideRequestHelper.wrap(Glide.with(getContext())).load(Integer.valueOf(speaker.getPortraitResId())).into(iconView);
			nameView.setText(speaker.getSpeakerName());

			if (this.speaker != null) {
				// Without a provider the state defaults to idle, which also keeps the downloading
				// branch from reaching a null provider.
				OfflineSpeakerState state = statusProvider != null ?
						statusProvider.getState(this.speaker) : OfflineSpeakerState.idle;
				
				switch (state) {
				case idle:
					actionView.setText("下载");
					actionView.setEnabled(true);
					break;
				case waitDownload:
					showProgress(0);
					break;
				case downloading:
					final DownloadTask task = statusProvider.getDownloadTask(this.speaker);
					long finished = task.getDownloadedBytes();
					final long max = task.getTotalBytes();
					
					// Multiplying by 1.0 forces floating-point division; for example 512 of 1024
					// bytes gives 0.5, which the percent format shows as a percentage such as 50%.
					final double progress = finished * 1.0 / max;
					
					showProgress(progress);
					break;
				case usable:
					actionView.setEnabled(true);
					actionView.setText("使用");
					break;
				case using:
					actionView.setEnabled(false);
					actionView.setText("使用中");
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * 设置当前发音人对应的状态提供者
	 * 
	 * @param provider
	 */
	public final void setStatusProvider(OfflineSpeakerDownloadProvider provider) {
		this.statusProvider = provider;
	}

	/**
	 * 显示下载进度
	 */
	private void showProgress(double progress) {
		// The label is disabled, so it takes no clicks while a download is waiting or running.
		actionView.setEnabled(false);
		actionView.setText(percentFormat.format(progress));
	}

}
