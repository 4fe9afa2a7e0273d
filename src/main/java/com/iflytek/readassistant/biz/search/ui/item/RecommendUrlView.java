/*
 * Shows a single line of text as a clickable row. A click anywhere on the view goes to
 * RecommendUrlClickListener, which is given this view. keyword and displayText are
 * package-private, so classes in this package can read them.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.common.StringUtils;

public class RecommendUrlView extends FrameLayout {
	String keyword;
	String displayText;
	private TextView keywordText;

	public RecommendUrlView(Context context) {
		this(context, null);
	}

	public RecommendUrlView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecommendUrlView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(
				R.layout.ra_view_list_recommend_url_item, this);
		keywordText = (TextView) findViewById(R.id.search_key_textview);
		// The listener is set on the whole frame, not only on the text view.
		setOnClickListener(new RecommendUrlClickListener(this));
	}

	public final void setKeyword(String keyword) {
		// A null or empty keyword is ignored, and the previous keyword is kept.
		if (!StringUtils.isEmpty(keyword)) {
			this.keyword = keyword;
		}
	}

	/**
	 * @param text 设置显示的文字
	 */
	public final void setDisplayText(String text) {
		// The shown text is stored separately from the keyword, so the two can differ.
		this.displayText = text;
		keywordText.setText(text);
	}
}
