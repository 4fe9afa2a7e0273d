/*
 * Empty-state view for the document list: a vertical LinearLayout with content centred vertically
 * that inflates the tip layout into itself. The one- and two-argument constructors chain to the
 * three-argument one, so every constructor path gets the same setup.
 */
package com.iflytek.readassistant.biz.home.main.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iflytek.readassistant.listenreader.R;

/**
 * 文档列表为空时的提示视图
 */
public class DocListEmptyView extends LinearLayout {
	public DocListEmptyView(Context context) {
		this(context, null);
	}

	public DocListEmptyView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DocListEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setGravity(Gravity.CENTER_VERTICAL);
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.ra_view_doc_list_empty_tip, this);
	}
}
