/*
 * Looks up the child views of one offline speaker grid cell once, so that OfflineSpeakerAdapter
 * and OfflineSpeakerChooseView can set them directly on each bind and on each download update. The
 * fields are public and mutable, and the owner reference ties the cell to its choose view.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;

final class OfflineSpeakerViewHolder extends RecyclerView.ViewHolder {

	/**
	 * The inflated cell itself; the adapter puts the click listener and content description on it.
	 */
	public View rootView;
	public ImageView avatar;
	public TextView nameText;
	/** 试听标记动画 */
	public ImageView playStateAnimation;
	/** 选中动画 */
	public ImageView selectedHint;
	/** 解锁图标 */
	public ImageView unlockImage;
	/** 阴影 */
	public ImageView shadow;
	/**
	 * In the adapter it is only ever set to GONE.
	 */
	public View offlineHint;
	/**下载进度条*/
	public RoundProgressBar progressBar;
	/**下载标识*/
	public ImageView downloadIcon;
	/**
	 * Choose view that created this holder; not read inside the holder.
	 */
	final OfflineSpeakerChooseView owner;
	public OfflineSpeakerViewHolder(OfflineSpeakerChooseView owner, View itemView) {
		super(itemView);
		this.owner = owner;
		rootView = itemView;
		avatar = (ImageView) itemView.findViewById(R.id.speaker_img);
		playStateAnimation = (ImageView) itemView.findViewById(R.id.speaker_play_state_animation);
		selectedHint = (ImageView) itemView.findViewById(R.id.speaker_selected_hint);
		unlockImage = (ImageView) itemView.findViewById(R.id.speaker_img_unlock);
		nameText = (TextView) itemView.findViewById(R.id.speaker_name);
		shadow = (ImageView) itemView.findViewById(R.id.speaker_img_shadow);
		offlineHint = itemView.findViewById(R.id.offline_hint);
		// progressBar and downloadIcon are set only through the owner's refreshDownloadStatus.
		progressBar = (RoundProgressBar) itemView.findViewById(R.id.offline_speaker_round_progress_bar);
		downloadIcon = (ImageView) itemView.findViewById(R.id.offline_speaker_download_pic);
	}

}
