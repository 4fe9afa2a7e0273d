/*
 * Caches the child views of one speaker cell, found by id in the shared item layout, so
 * SpeakerAdapter can set them on each bind. It uses the same ids as the offline holder but has no
 * progress ring or download icon.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;

final class SpeakerViewHolder extends RecyclerView.ViewHolder {
	/** 整个view根节点 */
	public View rootView;
	/** 发音人照片 */
	public ImageView avatar;
	/** 发音人名称 */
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
	 * SpeakerAdapter only ever sets it to GONE.
	 */
	public View offlineHint;
	/**
	 * Choose view that created this holder; not read inside the holder.
	 */
	final SpeakerChooseView owner;
	public SpeakerViewHolder(SpeakerChooseView owner, View itemView) {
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
	}

}
