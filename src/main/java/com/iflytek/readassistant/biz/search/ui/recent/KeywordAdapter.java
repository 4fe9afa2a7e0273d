/*
 * Adapter for the recent-search list. Each item is a Keyword shown in a KeywordView. Clicks on the
 * item layout go to KeywordItemClickListener, which is given this adapter. itemListener is
 * package-private and set through setItemListener.
 */
package com.iflytek.readassistant.biz.search.ui.recent;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.dependency.base.ui.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.listenreader.R;

/**
 * 历史搜索
 * 
 * 
 */
public final class KeywordAdapter extends MultiTypeAdapter {

	RecentSearchListener itemListener;

	@Override
	protected final long getDataItemId(Object data) {
		Keyword keyword = (Keyword) data;
		// The item id is the keyword's hashCode, or 0 for null. Equal keywords get the same id
		// only if Keyword's hashCode agrees with equals.
		return keyword == null ? 0 : keyword.hashCode();
	}

	@Override
	protected final void bindView(View view, Object data, int position, int viewType) {
		((KeywordView) view).setKeyword((Keyword) data);
	}

	public KeywordAdapter(Context context) {
		super(context);
		// The view type and its click binding are registered in the constructor, before any data
		// is added.
		registerView(KeywordView.class)
				.setViewClickListener(R.id.layout_keywords_item, new KeywordItemClickListener(this));
	}

	/**
	 * 设置item点击监听器
	 */
	public final void setItemListener(RecentSearchListener itemListener) {
		this.itemListener = itemListener;
	}
}
