/*
 * Shows up to three bookshelf novels matching a search in a grid, plus a more button. setResults
 * trims the list and feeds it to LocalNovelSearchAdapter. setKeyword stores the query in a
 * package-private field that MoreClickListener reads when the button is clicked.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.readassistant.biz.search.ui.result.novel.LocalNovelSearchAdapter;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 搜索书架小说view
 * 
 *
 */
public class LocalNovelsSearchView extends LinearLayout {
	private LinearLayout moreButton;
	private GridView gridView;
	private LocalNovelSearchAdapter adapter;
	/**
	 * Null until setKeyword is called. It is read at click time, not copied when the listener is
	 * created.
	 */
	String keyword;

	public LocalNovelsSearchView(Context context) {
		this(context, null);
	}

	public LocalNovelsSearchView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LocalNovelsSearchView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(getContext()).inflate(
				R.layout.ra_view_search_local_novel, this);
		gridView = (GridView) findViewById(R.id.search_local_novel_grid_view);
		moreButton = (LinearLayout) findViewById(R.id.search_local_novel_more_btn);
		// Instance field initializers run after super() and before the rest of this constructor
		// body, so moreClickListener is already assigned here.
		moreButton.setOnClickListener(moreClickListener);
		adapter = new LocalNovelSearchAdapter(getContext());
		adapter.setItemListener(new LocalNovelItemListener(this));
		gridView.setAdapter(adapter);
	}

	/**
	 * 设置查询结果
	 * 
	 * @param novels
	 */
	public final void setResults(List<ContentSource> novels) {
		// A null or empty list returns early, leaving the grid data and the button visibility from
		// the previous call.
		if (CollectionUtils.isEmpty((Collection<?>) novels)) {
			return;
		}
		// The button depends on the raw list size, nulls included. For example, four entries with
		// one null show three items and the more button.
		if (novels.size() > 3) {
			moreButton.setVisibility(View.VISIBLE);
		} else {
			moreButton.setVisibility(View.GONE);
		}
		List<ContentSource> displayList = new ArrayList<ContentSource>();
		// Keeps the first three non-null entries in order; for example, [a, null, b, c, d] yields
		// [a, b, c].
		for (int i = 0; i < novels.size(); i++) {
			ContentSource item = novels.get(i);
			if (null == item) {
				continue;
			}
			if (displayList.size() >= 3) {
				break;
			}
			displayList.add(item);
		}
		// Each call hands the adapter a newly built list.
		adapter.setData(displayList);
	}

	private OnClickListener moreClickListener = new MoreClickListener(this);


	/**
	 * 设置搜索关键字
	 */
	public final void setKeyword(String keyword) {
		this.keyword = keyword;
	}

}
