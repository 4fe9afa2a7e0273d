package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManager;

import java.util.List;

/**
 * Lists document items by title for the chapter dialog and highlights the row whose position
 * equals DocumentBroadcastController's current index. Rows are recycled through a
 * ChapterViewHolder stored as the view's tag, and the skin is applied again to every row on each
 * bind. setItems replaces the whole list, and the caller then calls notifyDataSetChanged.
 */
public final class ChapterListAdapter extends BaseAdapter {

	private List<DocumentItem> items;

	public void setItems(List<DocumentItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the DocumentItem, so callers index the list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChapterViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.ra_view_broadcast_list_item, null);
			holder = new ChapterViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.news_title);
			convertView.setTag(holder);
		} else {
			holder = (ChapterViewHolder) convertView.getTag();
		}
		DocumentItem item = items.get(position);
		String title = item.getTitle();
		// When there is no title, the item's name is used; trim drops surrounding whitespace, so "
		// Ch 1 " shows as "Ch 1".
		if (title == null) {
			title = item.getName();
		}
		holder.titleView.setText(title.trim());
		if (position == DocumentBroadcastController.getInstance()
				.getCurrentIndex()) {
			holder.titleView.setSelected(true);
		} else {
			holder.titleView.setSelected(false);
		}
		SkinManager.getInstance().applySkin(convertView, true);
		return convertView;
	}
}
