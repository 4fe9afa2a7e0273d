/*
 * Binds the offline speakers held by OfflineSpeakerChooseView into grid cells, each showing a
 * portrait, a name, a selection mark, a preview overlay and the download state. The adapter reads
 * the owner's speakers, selectedSpeaker and previewPlayer fields directly. For cells to change
 * after those fields change, the owner must call refreshList. Clicks go to an
 * OfflineSpeakerClickListener built with the bound SpeakerInfo, and the progress ring and download
 * icon are drawn by the owner's refreshDownloadStatus.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;

final class OfflineSpeakerAdapter extends RecyclerView.Adapter {

	/**
	 * Choose view whose speakers, selectedSpeaker and previewPlayer fields supply every value this
	 * adapter binds.
	 */
	final OfflineSpeakerChooseView owner;

	/**
	 * 构造方法
	 *
	 */
	private OfflineSpeakerAdapter(OfflineSpeakerChooseView owner) {
		this.owner = owner;
	}

	/**
	 * Package-visible entry used by the choose view; it delegates to the private constructor and
	 * never reads the byte argument.
	 */
	OfflineSpeakerAdapter(OfflineSpeakerChooseView owner, byte unused) {
		this(owner);
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

		OfflineSpeakerViewHolder holder = (OfflineSpeakerViewHolder) viewHolder;
		
		// position indexes straight into the owner's list, so that list must not change without
		// notifying the adapter, or get may throw or bind the wrong speaker.
		final SpeakerInfo speakerInfo = owner.speakers.get(position);
		// Portrait comes from a local resource id; dontAnimate keeps recycled cells from fading in
		// again, and the fallback drawable shows on failure.
		GlideRequestHelper.wrap(Glide.with(owner.getContext()))
				.load(speakerInfo.getPortraitResId())
				.dontAnimate()
				.error(R.drawable.ra_ic_state_portrait_choice_nor)
				.into(holder.avatar);

		holder.nameText.setText(speakerInfo.getSpeakerName());
		// Selection uses SpeakerInfo.equals, so an equal but different instance still counts;
		// INVISIBLE keeps the mark's space in the cell layout.
		holder.selectedHint.setVisibility(speakerInfo.equals(owner.selectedSpeaker) ? View.VISIBLE : View.INVISIBLE);
		holder.rootView.setContentDescription(speakerInfo.getSpeakerName());
		// A fresh listener is made on each bind so a recycled cell reports the speaker it now
		// shows, not its previous one.
		holder.rootView.setOnClickListener(new OfflineSpeakerClickListener(this, speakerInfo));

		// Recycled cells keep the overlay of an earlier speaker, so every branch sets shadow and
		// playStateAnimation explicitly.
		if (!owner.previewPlayer.isIdle()) {
			if (owner.previewPlayer.isPlaying(speakerInfo)) {
				holder.shadow.setVisibility(View.VISIBLE);
				holder.playStateAnimation.setVisibility(View.VISIBLE);
				// While preparing, one still frame is shown; once actually playing, the animation
				// list is set and started, but only if the drawable is an AnimationDrawable.
				if (owner.previewPlayer.isPreparing()) {
					SkinHelper.with(holder.playStateAnimation)
							.setAttr("src",
									R.drawable.ra_ic_animation_portrait_broadcast_00)
							.apply(false);
				} else {
					SkinHelper.with(holder.playStateAnimation)
							.setAttr("src", R.drawable.ra_animation_broadcast_portrait).apply(false);
					Drawable playStateDraw = holder.playStateAnimation.getDrawable();
					if (playStateDraw instanceof AnimationDrawable) {
						((AnimationDrawable) playStateDraw).start();
					}
				}
			} else {
				holder.shadow.setVisibility(View.GONE);
				holder.playStateAnimation.setVisibility(View.GONE);
				holder.offlineHint.setVisibility(View.GONE);
			}
		} else {
			holder.shadow.setVisibility(View.GONE);
			holder.playStateAnimation.setVisibility(View.GONE);
			holder.offlineHint.setVisibility(View.GONE);
		}

		// Runs on every bind because a recycled cell would otherwise keep the progress ring of the
		// speaker it showed before.
		owner.refreshDownloadStatus(holder, speakerInfo);


		// Reapplies the current skin to the whole cell after all of its views have been set.
		SkinManager.getInstance().applySkin(holder.itemView, true);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new OfflineSpeakerViewHolder(owner,LayoutInflater.from(owner.getContext()).inflate(
				R.layout.ra_view_speaker_choose_item, null));
	}

	@Override
	public int getItemCount() {
		// Same list that onBindViewHolder indexes, so positions and count stay in step.
		return owner.speakers.size();
	}

}
