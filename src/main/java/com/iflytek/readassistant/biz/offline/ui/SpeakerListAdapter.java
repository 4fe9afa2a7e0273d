/*
 * Adapts a speaker list for the ListView, with one extra tip row at position 0, so row n shows
 * speaker n-1. getView inflates the tip layout or creates an OfflineSpeakerItemView according to
 * getItemViewType. For speaker rows it then passes on the state provider, binds the speaker and
 * sets a click listener on the action button. Skinning is applied to every row each time it is
 * shown.
 */
package com.iflytek.readassistant.biz.offline.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.biz.offline.ui.state.SpeakerStateProvider;
import com.iflytek.readassistant.biz.offline.ui.view.OfflineSpeakerItemView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.skin.manager.SkinHelper;

import java.util.List;

/**
 * OfflineVoiceListActivity中发音人列表的adapter，可用于刷新列表展示的发音人信息，设置单条发音人展示信息的加工
 *
 */
public final class SpeakerListAdapter extends BaseAdapter {
	/** 首项tip的view */
	private static final int VIEW_TYPE_TIP = 0;
	/** 发音人信息的item */
	private static final int VIEW_TYPE_SPEAKER = 1;
	
	/** 用户展示的发音人信息 */
	private List<SpeakerInfo> speakers;
	/** 发音人状态信息提供接口 */
	private SpeakerStateProvider stateProvider;
	/** 发音人onClick监听 */
	SpeakerItemListener itemListener;
	
	/**
	 * 设置发音人列表
	 */
	public void setSpeakers(List<SpeakerInfo> speakers) {
		this.speakers = speakers;
	}
	
	/**
	 * 设置发音人状态信息提供接口
	 */
	public void setStateProvider(SpeakerStateProvider stateProvider) {
		this.stateProvider = stateProvider;
	}
	
	@Override
	public int getCount() {
		// One is added for the tip row. A null list gives a count of 1, so only the tip shows; 3
		// speakers give 4 rows.
		return ((speakers == null ? 0 : speakers.size()) + 1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// There are two view types, so a recycled convertView already matches the type of its new
		// position and is reused without re-creation.
		if (convertView == null) {
			int viewType = getItemViewType(position);
			switch (viewType) {
			case VIEW_TYPE_TIP:
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.ra_view_offline_list_tip, parent, false);
				break;
			case VIEW_TYPE_SPEAKER:
				// There is no break here, so control falls into the empty default case, which has
				// no effect.
				convertView = new OfflineSpeakerItemView(parent.getContext());
			default:
				break;
			}
		}
        
		// The instanceof check selects speaker rows; the tip row comes from an inflated layout and
		// skips this block.
		if (convertView instanceof OfflineSpeakerItemView) {
			OfflineSpeakerItemView itemView = (OfflineSpeakerItemView) convertView;
			itemView.setStateProvider(stateProvider);
        	// 0位置为tip，所以从1开始
        	SpeakerInfo speaker = speakers == null ? null : speakers.get(position - 1);
  
        	// bindSpeaker returns without changing anything when given null, so such a row keeps
        	// whatever it last showed.
        	itemView.bindSpeaker(speaker);
        	
        	View actionView = itemView.findViewById(R.id.btn_offline_speaker_action);
        	// A fresh listener is created on every bind, so a recycled row's button acts on the
        	// speaker it now shows rather than an earlier one.
        	actionView.setOnClickListener(new SpeakerActionListener(this, speaker));
        }
		
        // 应用换肤
        SkinHelper.with(convertView).apply(true);
		return convertView;
	}

	@Override
	public Object getItem(int position) {
		// This returns the position itself, not the speaker at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Only position 0 is the tip; every other position is a speaker row.
		return (position == 0) ? VIEW_TYPE_TIP : VIEW_TYPE_SPEAKER;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	public void setItemListener(SpeakerItemListener listener) {
		this.itemListener = listener;
	}
}
