/*
 * Binds SpeakerChooseView's speaker items into grid cells showing a portrait, a name, a selection
 * mark and a playing overlay. The adapter reads the owner's items, selectedSpeaker and
 * playController fields directly, and the owner's refreshList triggers a rebind after they change.
 * Clicks go to a SpeakerItemClickListener built with the bound SpeakerInfo.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.biz.data.entities.SpeakerItem;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;

final class SpeakerAdapter extends RecyclerView.Adapter {
	/**
	 * Choose view whose items, selectedSpeaker and playController fields supply every bound value.
	 */
	final SpeakerChooseView owner;
	/**
	 * 构造方法
	 */
	private SpeakerAdapter(SpeakerChooseView owner) {
		this.owner = owner;
	}

	/**
	 * Package-visible entry used by the choose view; it delegates to the private constructor and
	 * never reads the byte argument.
	 */
	SpeakerAdapter(SpeakerChooseView owner, byte unused) {
		this(owner);
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		final SpeakerViewHolder holder = (SpeakerViewHolder) viewHolder;
		
		// position indexes the owner's items list, and the SpeakerInfo is taken from that item.
		SpeakerItem speakerItem = owner.items.get(position);
		final SpeakerInfo speakerInfo = speakerItem.getSpeakerInfo();

		//区分开 自定义和普通
		boolean isCustomSpeaker = speakerItem.getType() == -1024;
		if(isCustomSpeaker)
		{
			GlideRequestHelper.wrap(Glide.with(owner.getContext()))
					.load(speakerInfo.getPortraitResId())
					.dontAnimate()
					.error(R.drawable.ra_ic_state_portrait_choice_nor)
					.into(holder.avatar);
		}
		else
		{
			GlideRequestHelper.wrap(Glide.with(owner.getContext()))
					.load(speakerInfo.getPortraitUrl())
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.centerCrop()
					.placeholder(R.drawable.ra_ic_state_portrait_choice_nor)
					.error(R.drawable.ra_ic_state_portrait_choice_nor)
					.into(holder.avatar);
		}


		// Selection uses SpeakerInfo.equals, and INVISIBLE keeps the mark's space in the layout.
		holder.selectedHint.setVisibility(speakerInfo.equals(owner.selectedSpeaker) ? View.VISIBLE : View.INVISIBLE);
		holder.nameText.setText(speakerInfo.getSpeakerName());
		holder.rootView.setContentDescription(speakerInfo.getSpeakerName());
		// A fresh listener per bind keeps a recycled cell reporting its current speaker.
		holder.rootView.setOnClickListener(new SpeakerItemClickListener(this, speakerInfo));

		// There is no preparing stage here: the animation is set and started whenever the
		// controller reports this speaker as playing.
		if (owner.playController.isPlaying(speakerInfo)) {
			holder.shadow.setVisibility(View.VISIBLE);
			holder.playStateAnimation.setVisibility(View.VISIBLE);

			SkinHelper.with(holder.playStateAnimation)
					.setAttr("src", R.drawable.ra_animation_broadcast_portrait)
					.apply(false);

			Drawable playStateDraw = holder.playStateAnimation.getDrawable();
			if (playStateDraw instanceof AnimationDrawable) {
				((AnimationDrawable)playStateDraw).start();
			}
		} else {
			holder.shadow.setVisibility(View.GONE);
			holder.playStateAnimation.setVisibility(View.GONE);
			holder.shadow.setVisibility(View.GONE);
			holder.offlineHint.setVisibility(View.GONE);
		}

		// The unlock image is hidden for both kinds of item.
		if(isCustomSpeaker)
		{
			holder.unlockImage.setVisibility(View.GONE);
		}
		else
		{
			holder.unlockImage.setVisibility(View.GONE);
		}

		// Reapplies the current skin to the cell after its views are set.
		SkinManager.getInstance().applySkin(holder.itemView, true);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SpeakerViewHolder(owner,LayoutInflater.from(owner.getContext()).inflate(
				R.layout.ra_view_speaker_choose_item, null));
	}

	@Override
	public int getItemCount() {
		// Same list that onBindViewHolder indexes.
		return owner.items.size();
	}

}
