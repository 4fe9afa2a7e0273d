/*
 * Grid cell for one channel, inflated from a layout with a title, an edit icon and an add icon.
 * editMode is fixed at construction and decides which icon binding or resetting can show: outside
 * edit mode only the add icon appears. The cell also scales itself in response to drag state
 * callbacks and ignores ordinary setAlpha calls.
 */
package com.iflytek.readassistant.biz.channel.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.channel.touch.ChannelItemStateListener;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.data.model.Channel;

public final class ChannelItemView extends RelativeLayout implements ChannelItemStateListener {

	/**
	 * 频道文本控件
	 */
	public TextView titleView;

	/**
	 * 编辑图标
	 */
	public ImageView editIcon;

	/**
	 * 添加频道图标
	 */
	public ImageView addIcon;
	/**
	 * 当前数据
	 */
	private Channel channel;
	/**
	 * 是否处于编辑状态
	 */
	private boolean editMode;

	public ChannelItemView(Context context, boolean editMode) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.ra_channel_edit_item, this);
		titleView = findViewById(R.id.own_channel);
		editIcon = findViewById(R.id.img_edit);
		addIcon = findViewById(R.id.add_flag);
		this.editMode = editMode;
	}

	/**
	 * Left empty so alpha changes from any caller leave this view as it is; setItemAlpha is the
	 * only way to change its transparency.
	 */
	@Override
	public final void setAlpha(float alpha) {}

	public final void setItemAlpha(float alpha) {
		super.setAlpha(alpha);
	}

	/**
	 * In edit mode fixed channels never show the edit icon and get a disabled title; outside edit
	 * mode the title is always enabled and unselected whatever selected says.
	 */
	public final void bindChannel(Channel channel, boolean showEdit, boolean selected) {
		titleView.setText(channel.getName());
		if(!editMode) {
			editIcon.setVisibility(View.INVISIBLE);
			titleView.setEnabled(true);
			titleView.setSelected(false);
			addIcon.setVisibility(View.VISIBLE);
		} else {
			if(showEdit && !channel.isFixed()) {
				editIcon.setVisibility(View.VISIBLE);
			} else {
				editIcon.setVisibility(View.INVISIBLE);
			}
			addIcon.setVisibility(View.INVISIBLE);

			titleView.setEnabled(!channel.isFixed());
			titleView.setSelected(selected);
		}

		this.channel = channel;
	}

	public final Channel getChannel() {
		return this.channel;
	}

	@Override
	public final void onItemState(int action) {
		// Only action 2 reacts, enlarging the item by 20% over 150 ms; onItemReset animates it
		// back to normal size.
		if(action == 2) {
			setPressed(false);
			animate().scaleX(1.2f)
					.scaleY(1.2f)
					.setDuration(150);
		}
	}

	@Override
	public final void onItemReset() {
		animate().scaleX(1.0f)
				.scaleY(1.0f)
				.setDuration(150);
	}

	/**
	 * showEdit is only read in edit mode. When it is false, the edit icon keeps its current
	 * visibility.
	 */
	public final void resetPressedState(boolean showEdit) {
		setPressed(false);
		if(!editMode) {
			editIcon.setVisibility(View.INVISIBLE);
			addIcon.setVisibility(View.VISIBLE);
		} else {
			addIcon.setVisibility(View.INVISIBLE);
			if(showEdit) {
				editIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	public final void updateIconVisibility(boolean showIcon) {
		// Unlike resetPressedState, false here hides the edit icon in edit mode.
		if(!editMode) {
			editIcon.setVisibility(View.INVISIBLE);
			addIcon.setVisibility(View.VISIBLE);
		} else {
			addIcon.setVisibility(View.INVISIBLE);
			if(showIcon) {
				editIcon.setVisibility(View.VISIBLE);
			} else {
				editIcon.setVisibility(View.INVISIBLE);
			}
		}
	}
}
