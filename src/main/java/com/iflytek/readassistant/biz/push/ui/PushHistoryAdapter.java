/*
 * Binds PushHistoryInfo items into list rows showing a title and a formatted update time. A view
 * holder cached in each row's tag lets recycled rows skip the view lookups. On each bind it copies
 * the push info's article id into the item's article info, then attaches a click listener that
 * holds the current item.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.biz.data.model.PushHistoryInfo;
import com.iflytek.readassistant.biz.subscribe.ui.article.helper.TextViewHelper;
import com.iflytek.readassistant.dependency.base.utils.TimeFormatUtils;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.adapter.BaseListAdapter;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 推送消息历史记录适配器
 * 
 */
public final class PushHistoryAdapter extends BaseListAdapter<Object, PushHistoryInfo> {

	public PushHistoryAdapter(Context context) {
		super(context);
	}

	@Override
	protected final long getItemId(int position, ListItem<PushHistoryInfo> item) {
		try {
			// Uses the hash of the data id as a stable row id; if the data or the id is missing,
			// the exception falls back to the position, e.g. a row at position 3 whose data is
			// null gets id 3.
			return item.data.getId().hashCode();
		} catch (Exception e) {
			return position;
		}
	}

	@Override
	public final View getView(int n, View view, ViewGroup viewGroup) {
		PushHistoryViewHolder viewHolder = null;
		// Inflates only when there is no recycled view; otherwise the holder stored in the tag is
		// reused.
		if (null == view) {
			view = LayoutInflater.from(context).inflate(R.layout.ra_view_push_history_item, null);
			// 设置holder类
			viewHolder = new PushHistoryViewHolder(this, (byte) 0);

			viewHolder.titleView = (TextView) view.findViewById(R.id.txtview_push_item_title);
			viewHolder.timeView = (TextView) view.findViewById(R.id.txtview_push_item_update_time);
			view.setTag(viewHolder);
		} else {
			viewHolder = (PushHistoryViewHolder) view.getTag();
		}

		ListItem<PushHistoryInfo> listItem = dataSource.getItem(n);
		// Binding, the click listener and the skin are applied only when both the item and its
		// data are present.
		if (null != listItem && null != listItem.data) {
			TextViewHelper.setTextOrHide(viewHolder.titleView, listItem.data.getTitle());
			TextViewHelper.setTextOrHide(viewHolder.timeView, TimeFormatUtils.formatTime(listItem.data.getUpdateTime()));

			try {
				// Either nested info object may be absent; the exception is logged so the row
				// still shows its title and time.
				listItem.data.getArticleInfo().setArticleId(listItem.data.getPushInfo().getArticleId());
			} catch (Exception e) {
				Logger.error("PushHistoryAdapter", "getView(), error happened", e);
			}

			// A fresh listener on every bind, so a recycled row is tied to its current item, not
			// the one it showed before.
			view.setOnClickListener(new PushHistoryItemClickListener(this, listItem));
			// Applied after the text is set, so both new and reused rows take the current skin.
			SkinManager.getInstance().applySkin(view, true);
		}

		return view;
	}

}
