/*
 * Centered vertical container that inflates the document-list background layout into itself and
 * keeps references to its label and tip text views.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;

/**
 * 文档列表背景视图
 */
public class DocumentListBackgroundView extends LinearLayout {

    private TextView labelView;
    private TextView tipView;

    public DocumentListBackgroundView(Context context) {
        this(context, null);
    }

    public DocumentListBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentListBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Gravity and orientation are set before inflating, so the inflated label and tip stack
        // vertically in the middle.
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.ra_view_document_list_bg, this);

        labelView = (TextView) findViewById(R.id.fl_home_bg_label_view);
        tipView = (TextView) findViewById(R.id.fl_home_bg_tip_view);
    }
}
