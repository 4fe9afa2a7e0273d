/*
 * Turns a list of ArticleSourceInfo into rows for the management page. setSubscribes replaces the
 * list without notifying observers, so callers must refresh the list themselves. getView reuses or
 * builds a SubscribeInfoItemView with the manage layout and MANAGE source type, binds the item,
 * and reapplies the skin.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeInfoItemView;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeSourceType;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;
import com.iflytek.ys.common.skin.manager.core.SkinManager;

import java.util.List;

public final class SubscribeManageAdapter extends BaseAdapter {
	/**
	 * 公众号列表
	 */
	private List<ArticleSourceInfo> subscribes;
	
	/**
	 * 上下文
	 */
	private Context context;
	
	public SubscribeManageAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * 设置公众号列表
	 */
	public final void setSubscribes(List<ArticleSourceInfo> subscribes) {
		// The list is kept as given, so later changes by the caller show up on the next getView.
		this.subscribes = subscribes;
	}
	@Override
	public final int getCount() {
		return subscribes == null ? 0 : subscribes.size();
	}

	@Override
	public final Object getItem(int position) {
		// There is no null check here; the list only calls this while getCount is above zero,
		// which means the list is non-null.
		return subscribes.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Using the position as the id means ids change when the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ArticleSourceInfo info = subscribes.get(position);
		View itemView = convertView;
		// Recycled views are cast without checking, which relies on this adapter only ever
		// creating SubscribeInfoItemView.
		if (itemView == null) {
			itemView = new SubscribeInfoItemView(context, R.layout.ra_view_manage_subscribe_info_item);
		}
		
		SubscribeInfoItemView infoItem = (SubscribeInfoItemView) itemView;
		infoItem.setSourceType(SubscribeSourceType.MANAGE);
		// A new change listener pointing at this adapter is set on every bind, replacing the one
		// from the row's previous use.
		infoItem.setChangeListener(new ManageSubscribeChangeListener(this));
		
		infoItem.bind(info);
		// The skin is applied after bind so the newly bound content also gets the current skin
		// colors.
		SkinManager.getInstance().applySkin(itemView, true);
		return itemView;
	}
}
