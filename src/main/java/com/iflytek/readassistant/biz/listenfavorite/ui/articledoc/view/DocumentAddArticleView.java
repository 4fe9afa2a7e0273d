/*
 * Inflates the "add article" row layout and makes the whole row clickable through an
 * AddArticleClickListener created with this view.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iflytek.readassistant.listenreader.R;

/**
 * 添加文章条目视图
 */
public class DocumentAddArticleView extends LinearLayout {

    public DocumentAddArticleView(Context context) {
        this(context, null);
    }
    public DocumentAddArticleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentAddArticleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ra_view_add_article_item, this);
        // The listener is set on this view itself, so a tap anywhere in the row triggers it.
        setOnClickListener(new AddArticleClickListener(this));
    }

}
