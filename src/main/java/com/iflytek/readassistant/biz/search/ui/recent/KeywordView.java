/*
 * A recent-search row with a logo, the keyword text and a delete icon. Only the text is changed
 * here; the logo and delete icon are looked up and left as inflated.
 */
package com.iflytek.readassistant.biz.search.ui.recent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;

/**
 * 最近搜索关键字
 * 
 * 
 */
public class KeywordView extends LinearLayout {

	private ImageView logoView;
	
	private TextView keywordsText;
	
	private ImageView deleteView;

	public KeywordView(Context context) {
		// Passes null attributes and a 0 default style to the three-argument constructor.
		this(context, null, 0);
	}

	public KeywordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.ra_view_recent_search_keywords, this);
		logoView = (ImageView)findViewById(R.id.imgview_logo);
		keywordsText = (TextView)findViewById(R.id.txtview_keywords);
		deleteView = (ImageView)findViewById(R.id.imgview_delete_keywords);
	}


	public final void setKeyword(Keyword keyword) {
		// A null keyword leaves the previous text in place.
		if (keyword ==null)
			return;
		keywordsText.setText(keyword.getText());
	}
}
