/*
 * Shows a guide bar for the file list: a text line set through setGuideText and a clear-all button
 * whose clicks go to a FileDeleteAllClickListener created with this view.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;

/**
 * 文件列表的引导栏视图，含说明文字和清空按钮
 */
public class FileGuideLineView extends LinearLayout {

	private TextView guideText;

	private View deleteAllButton;

	public FileGuideLineView(Context context) {
		this(context, null);

	}

	public FileGuideLineView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FileGuideLineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER_VERTICAL);

		LayoutInflater.from(context).inflate(R.layout.ra_view_file_guide_line, this);

		this.guideText = (TextView) this.findViewById(R.id.guide_line_text);
		this.deleteAllButton = this.findViewById(R.id.btn_delete_all_docs);
		// The listener receives this view, not the button, as its argument.
		this.deleteAllButton.setOnClickListener(new FileDeleteAllClickListener(this));

	}

	public  final  void setGuideText(String guideString){

		// Replaces the text on each call; the constructor sets none, so the layout's own text
		// shows until the first call.
		this.guideText.setText(guideString);
	}

}
