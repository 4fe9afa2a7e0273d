/*
 * Shows the recent-search history above a ListView backed by KeywordAdapter. setHistory stores the
 * SearchHistory and takes its mode. addKeyword and removeKeyword change that same history object
 * and then call refreshView, which copies its keywords into the adapter. The clear button's clicks
 * go to ClearHistoryListener, which is given this view.
 */
package com.iflytek.readassistant.biz.search.ui.recent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.iflytek.readassistant.biz.search.request.SearchHistory;
import com.iflytek.readassistant.biz.search.request.SearchMode;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.common.CollectionUtils;

/**
 * 搜索
 * 
 * 
 */
public class RecentSearchView extends LinearLayout {
	private LinearLayout titleLayout;
	private View clearButton;
	/**
	 * Stays SearchMode.DEFAULT until a non-null history is set. It is package-private, so other
	 * classes in the package can read it.
	 */
	int displayMode = SearchMode.DEFAULT;
	SearchHistory searchHistory;
	private KeywordAdapter keywordAdapter;
	private ListView listView;

	public RecentSearchView(Context context) {
		this(context, null, 0);
	}

	public RecentSearchView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecentSearchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.ra_view_recent_search,
				this);
		titleLayout = (LinearLayout) findViewById(R.id.layout_recent_search_title);
		clearButton = findViewById(R.id.btn_clear_recent);
		listView = (ListView) findViewById(R.id.lstview_search);
		keywordAdapter = new KeywordAdapter(context);
		listView.setAdapter(keywordAdapter);
		// bind listener
		clearButton.setOnClickListener(new ClearHistoryListener(this));
	}

	/**
	 * 设置搜索历史记录
	 * */
	public final void setHistory(SearchHistory history) {
		searchHistory = history;
		if (this.searchHistory != null) {
			displayMode = searchHistory.getMode();
		}
		// Only a non-null history with no keywords hides the title and list, and INVISIBLE keeps
		// their space. A null history goes to refreshView, which makes both visible and leaves the
		// adapter unchanged.
		if (searchHistory != null
				&& CollectionUtils.isEmpty(searchHistory.getKeywords())) {
			titleLayout.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.INVISIBLE);
		} else {
			refreshView();
		}
	}

	/**
	 * 设置事件监听
	 * */
	public final void setItemListener(RecentSearchListener itemListener) {
		keywordAdapter.setItemListener(itemListener);
	}

	/**
	 * 在当前列表中去除该关键字
	 * */
	public final void removeKeyword(Keyword keyword) {
		// Does nothing before setHistory has supplied a history.
		if (searchHistory != null) {
			searchHistory.removeKeyword(keyword);
			refreshView();
		}
	}

	/**
	 * 在当前列表中加入该关键字
	 * */
	public final void addKeyword(Keyword keyword) {
		if (searchHistory != null) {
			searchHistory.addKeyword(keyword);
			refreshView();
		}
	}

	final void refreshView() {
		// refreshView always makes the title and list visible. After the last keyword is removed,
		// the title stays shown above an empty list.
		titleLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.VISIBLE);
		if (searchHistory != null) {
			// The adapter is cleared and refilled, so the list matches the history's current
			// keywords in the order getKeywords returns them.
			keywordAdapter.clear();
			keywordAdapter.addAll(searchHistory.getKeywords());
		}
	}
}
